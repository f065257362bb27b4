/*
 * Read-only image URL and title for an offer; both offer detail classes refer to it.
 */
package com.talsavia.android.talsavia.model;

public class OfferImageObject extends TalsaviaObject {

	private static final long serialVersionUID = -7573253322042676019L;
	private String imageUrl;
	private String title;
	
	public String getImageUrl(){
		return imageUrl;
	}
	
	public String getTitle(){
		return title;
	}
	
	
}
