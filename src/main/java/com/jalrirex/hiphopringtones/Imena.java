/*
 * An empty class whose private constructor prevents any instances.
 */
package com.jalrirex.hiphopringtones;

public class Imena {

	private Imena(){}
	
	}
