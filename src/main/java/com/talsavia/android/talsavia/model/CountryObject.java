/*
 * Read-only country model; getPlaces hands out the stored list itself, so a caller's changes to it
 * show in the country.
 */
package com.talsavia.android.talsavia.model;

import java.util.ArrayList;

/**
 * A country with its name and the names of its places ("name", "places").
 */
public class CountryObject extends TalsaviaObject{

	private static final long serialVersionUID = 1L;
	private String name;
	private ArrayList<String> places;

	public String getName(){
		return name;
	}

	public ArrayList<String> getPlaces(){
		return places;
	}
}
