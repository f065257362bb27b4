/*
 * Read-only region model with no setters; its list holds full CountryObject entries, not just
 * names.
 */
package com.talsavia.android.talsavia.model;

import java.util.ArrayList;

/**
 * A region with its name and the countries listed under it ("name", "countries" in the regions
 * response).
 */
public class RegionObject extends TalsaviaObject{

	private static final long serialVersionUID = 1L;
	private String name;
	private ArrayList<CountryObject> countries;

	public String getName(){
		return name;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show in this region.
	 */
	public ArrayList<CountryObject> getCountries(){
		return countries;
	}
}
