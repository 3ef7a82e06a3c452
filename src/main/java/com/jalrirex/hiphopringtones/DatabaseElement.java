/*
 * Holds one row of the widgets table as text: a widget ID and the sound position chosen for it.
 * AppWidgetConfigure builds it with the constructor, and DatabaseHandler.getAllWidgets fills it
 * through the setters.
 */
package com.jalrirex.hiphopringtones;

public class DatabaseElement {
	  
    //private variables
    String _widgetID;
    /**
     * Callers turn the position back into a list index with Integer.valueOf.
     */
    String _pozicija;
      
    // Empty constructor
    public DatabaseElement(){
         
    }
    // constructor
    public DatabaseElement(String widgetID, String pozicija){
        this._widgetID = widgetID;
        this._pozicija = pozicija;
    }
     
    
    // getting ID
    public String getwidgetID(){
        return this._widgetID;
    }
      
    // setting id
    public void setwidgetID(String widgetID){
        this._widgetID = widgetID;
    }
      
    // getting position
    public String getPozicija(){
        return this._pozicija;
    }
      
    // setting position
    public void setPozicija(String pozicija){
        this._pozicija = pozicija;
    }
    
 
}
