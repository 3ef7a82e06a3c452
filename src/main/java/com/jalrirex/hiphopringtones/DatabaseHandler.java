/*
 * Keeps an SQLite table that links each widget ID to its chosen sound position, with both values
 * stored as TEXT. AppWidgetConfigure adds rows, ExampleAppWidgetProvider.onUpdate reads one per
 * widget and onDeleted removes them. Queries compare widgetid with String.valueOf of an int ID, so
 * 42 matches "42". A version upgrade drops the table and creates it again, which loses every
 * stored link. addWidget and deleteWidget close the database handle themselves.
 */
package com.jalrirex.hiphopringtones;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "widgetUpdate";
 
    // Widgets table name
    private static final String TABLE_WIDGETS = "widgets";
 
    // Widgets Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_WIDGET_ID = "widgetid";
    private static final String KEY_POZICIJA = "pozicija";
    
 
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it as the rowid. widgetid is not unique,
        // so inserting the same widget twice adds a second row.
        String CREATE_WIDGETS_TABLE = "CREATE TABLE " + TABLE_WIDGETS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_WIDGET_ID + " TEXT,"
                + KEY_POZICIJA + " TEXT" + ")";
        db.execSQL(CREATE_WIDGETS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WIDGETS);
 
        // Create tables again
        onCreate(db);
    }
 
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
 
    // Adding new widget
    void addWidget(DatabaseElement element) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // Both values go in as text, in the same form AppWidgetConfigure passes them.
        values.put(KEY_WIDGET_ID, element.getwidgetID()); // Widget ID
        values.put(KEY_POZICIJA, element.getPozicija()); // Sound position
     
        // Inserting Row
        db.insert(TABLE_WIDGETS, null, values);
        db.close(); // Closing database connection
    }
 
    // Getting single widget
    DatabaseElement getWidget(int widgetid) {
        SQLiteDatabase db = this.getReadableDatabase();
         
        // The selection is bound as a parameter, and the projection fixes the column order as id,
        // widgetid, pozicija.
        Cursor cursor = db.query(TABLE_WIDGETS, new String[] { KEY_ID,
                KEY_WIDGET_ID, KEY_POZICIJA }, KEY_WIDGET_ID + "=?",
                new String[] { String.valueOf(widgetid) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // With no matching row this returns null, and callers check for null before using the
        // result. With duplicates, only the first row the query yields is read.
        if(cursor.getCount()!= 0){
 
        // Indexes 1 and 2 follow the projection above, and column 0 (id) is not used.
        DatabaseElement widget = new DatabaseElement(cursor.getString(1),
                cursor.getString(2));
        cursor.close();
        // return widget
 
        return widget;}
        else {
        	cursor.close();
        	return null;
        }
    }
     
    // Getting All Widgets
    public List<DatabaseElement> getAllWidgets() {
        List<DatabaseElement> elementList = new ArrayList<DatabaseElement>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WIDGETS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns the columns in creation order (id, widgetid, pozicija), which is why
        // indexes 1 and 2 are read. An empty table makes moveToFirst false and yields an empty
        // list.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatabaseElement element = new DatabaseElement();
                element.setwidgetID(cursor.getString(1));
                element.setPozicija(cursor.getString(2));
                // Adding widget to list
                elementList.add(element);
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return widget list
        return elementList;
    }
 
    // Deleting single widget
    public void deleteWidget(int widgetID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row carrying that widget ID, duplicates included.
        db.delete(TABLE_WIDGETS, KEY_WIDGET_ID + " = ?",
                new String[] { String.valueOf(widgetID) });
       db.close();
    }
    
    
 
 
    // Getting widgets Count
    public int getWidgetsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_WIDGETS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts by loading all rows and taking the cursor's row count, which is 0 for an empty
        // table.
        int count = cursor.getCount();
        cursor.close();
          // return count
        return count;
    }
 
}
