/*
 * Groups a city code, a city name and a list of PropertyObject entries; getProperties hands back
 * the stored list itself, not a copy, so changes to it show here.
 */
package com.talsavia.android.talsavia.model;

import java.util.ArrayList;

public class CityObject extends TalsaviaObject{

	private static final long serialVersionUID = 5508874699157166509L;
	int cityCode;
	String cityName;
	ArrayList<PropertyObject> properties;
	
	
	public int getCityCode(){
		return cityCode;
	}
	
	public String getCityName(){
		return cityName;
	}
	
	public ArrayList<PropertyObject> getProperties(){
		return properties;
	}

}
