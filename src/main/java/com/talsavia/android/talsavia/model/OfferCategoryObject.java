/*
 * Category name and detail string. The two-argument constructor sets both; the empty constructor
 * leaves both null. The class has no setters.
 */
package com.talsavia.android.talsavia.model;

public class OfferCategoryObject extends TalsaviaObject{
	private static final long serialVersionUID = 5172017280249630628L;

	
	private String categoryName;
	private String detail;
	
	public OfferCategoryObject (){
		
	}
	
	public OfferCategoryObject (String category, String detail){
		this.categoryName = category;
		this.detail = detail;
	}
	
	public String getCategoryName(){
		return categoryName;
	}
	
	public String getDetail(){
		return detail;
	}
	
}
