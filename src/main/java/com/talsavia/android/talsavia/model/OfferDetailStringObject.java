/*
 * Has the same offer fields as OfferDetailObject, except that dateRange is a string rather than a
 * DateRangeObject. A date range given as text can therefore be held without a separate start and
 * end. Each getter returns its stored value unchanged.
 */
package com.talsavia.android.talsavia.model;

public class OfferDetailStringObject extends TalsaviaObject {

	private static final long serialVersionUID = 5188442905812242709L;

	private String categoryName;
	private String offerBookingUrl;
	private OfferImageObject offerImage;
	private String offerMobileUrl;
	private String packageShortDescription;
	private String packageTitle;
	private String dateRange;
	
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
	
	public String getDateRange(){
		return dateRange;
	}
}
