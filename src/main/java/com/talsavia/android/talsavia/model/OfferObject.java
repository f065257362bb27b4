/*
 * Summary of one offer: package name, detail, hotel name and image URL. Each is returned unchanged
 * by its getter, and the class has no setters.
 */
package com.talsavia.android.talsavia.model;

public class OfferObject extends TalsaviaObject{

	private static final long serialVersionUID = 4241072751645106319L;

	private String packageName;
	private String detail;
	private String hotelName;
	private String offerImageUrl;
	
	public String getDetail (){
		return detail;
	}
	
	public String getHotelName() {
		return hotelName;
	}
	
	public String getOfferImageUrl (){
		return offerImageUrl;
	}
	
	public String getPackageName (){
		return packageName;
	}
	
}
