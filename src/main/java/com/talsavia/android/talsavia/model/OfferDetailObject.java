/*
 * Read-only offer detail: category, booking and mobile URLs, image, short description, title, and
 * a structured DateRangeObject. OfferDetailStringObject has the same fields but keeps the date
 * range as a plain string. The two classes declare the same serialVersionUID value.
 */
package com.talsavia.android.talsavia.model;

public class OfferDetailObject extends TalsaviaObject{

	private static final long serialVersionUID = 5188442905812242709L;


	private String categoryName;
	private String offerBookingUrl;
	private OfferImageObject offerImage;
	private String offerMobileUrl;
	private String packageShortDescription;
	private String packageTitle;
	private DateRangeObject dateRange;
	
	public String getCategoryName(){
		return categoryName;
	}
	
	public String getOfferBookingUrl(){
		return offerBookingUrl;
	}
	
	public OfferImageObject getOfferImage(){
		return offerImage;
	}
	
	public String getOfferMobileUrl(){
		return offerMobileUrl;
	}
	
	public String getPackageShortDescription(){
		return packageShortDescription;
	}
	
	public String getPackageTitle(){
		return packageTitle;
	}
	
	public DateRangeObject getDateRange(){
		return dateRange;
	}
}
