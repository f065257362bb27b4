/*
 * Read-only title and link strings; DetailsObject.parseField builds its menuLinks list from these.
 */
package com.talsavia.android.talsavia.model;

public class MenuLinkObject extends TalsaviaObject {

	private static final long serialVersionUID = -1180955039816560805L;
	private String link;
	private String title;
	
	public String getLink(){
		return link;
	}
	
	public String getTitle(){
		return title;
	}
}
