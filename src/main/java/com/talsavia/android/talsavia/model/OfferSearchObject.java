/*
 * Mutable search criteria: category, city code, region, a from/to date pair, and an optional
 * property given by folder id, code and name. Dates are kept as DateTime. They are exposed either
 * raw or as strings formatted with the app's date_pattern resource, which needs the
 * TalsaviaApplication instance. The two setProperty overloads either copy a property's three
 * identifiers in or set all three to null.
 */
package com.talsavia.android.talsavia.model;

import com.talsavia.android.talsavia.R;
import com.talsavia.android.talsavia.app.TalsaviaApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class OfferSearchObject extends TalsaviaObject{
	
	private static final long serialVersionUID = -3515744686302660446L;
	
	// Defaults: no category, city or region filter; dates from today to tomorrow
	private String mCategory ="";
	private int mCityCode = -1;
	private String mRegion ="";
	/**
	 * Both default dates are taken when the object is built, so the range covers one day from that
	 * moment; built at 10:00, the to-date is 10:00 the next day.
	 */
	private DateTime mFromDate =new DateTime();
	private DateTime mToDate =new DateTime().plusDays(1);
	
	//Property variables
	private String mPropertyFolderId;
	private String mPropertyCode;
	private String mPropertyName;
	
	public String getCategory() {
		return mCategory;
	}
	
	public void setCategory(String category) {
		mCategory = category;
	}
	
	public int getCityCode() {
		return mCityCode;
	}
	
	public void setCityCode(int cityCode) {
		mCityCode = cityCode;
	}	
	
	/**
	 * A null property throws NullPointerException. This overload is the only way to set the name,
	 * because no setter exists for the name alone.
	 */
	public void setProperty(PropertyObject property){
		mPropertyFolderId = property.getPropertyFolderId();
		mPropertyCode = property.getPropertyCode();
		mPropertyName = property.getPropertyName();
	}
	
	/**
	 * Sets folder id, code and name back to null together, so the search is no longer tied to a
	 * single property.
	 */
	public void setProperty(){
		mPropertyFolderId = null;
		mPropertyCode = null;
		mPropertyName = null;
	}
	
	public String getRegion() {
		return mRegion;
	}
	
	public void setRegion(String region) {
		mRegion = region;
	}
	
	public String getFromDate() {
		Date date = mFromDate.toDate();
		
		// The pattern is read from resources on every call. Formatting uses the default locale and
		// time zone, so the same DateTime can give different strings on different devices.
		SimpleDateFormat convert = new SimpleDateFormat(TalsaviaApplication.getApplication().getString(R.string.date_pattern));
		String formattedDate = null;
		
		if (date != null) {
			formattedDate = convert.format(date);
		}
		
		if (formattedDate == null) {
			formattedDate = "";
		}
		
		return formattedDate;
	}
	
	public String getToDate() {
		Date date = mToDate.toDate();

		// Formatted the same way as getFromDate, so both strings always use one pattern.
		SimpleDateFormat convert = new SimpleDateFormat(TalsaviaApplication.getApplication().getString(R.string.date_pattern));
		String formattedDate = null;
		
		if (date != null) {
			formattedDate = convert.format(date);
		}
		
		if (formattedDate == null) {
			formattedDate = "";
		}
	
		return formattedDate;
	}
	
	/**
	 * Returns the stored DateTime itself; Joda DateTime is immutable, so callers cannot change the
	 * stored date through this reference.
	 */
	public DateTime getFromDateRaw() {
		return mFromDate;
	}
	
	public DateTime getToDateRaw() {
		return mToDate;
	}
	
	/**
	 * Nothing checks that the from-date comes before the to-date. A null is accepted here but
	 * makes getFromDate throw when it calls toDate.
	 */
	public void setFromDate(DateTime date) {
		mFromDate = date;
	}
	
	public void setToDate(DateTime date) {
		mToDate = date;
	}
	
	public String getPropertyFolderId() {
		return mPropertyFolderId;
	}
	
	public void setPropertyFolderId(String propertyFolderId) {
		mPropertyFolderId = propertyFolderId;
	}
	
	public String getPropertyCode() {
		return mPropertyCode;
	}
	
	public void setPropertyCode(String propertyCode) {
		mPropertyCode = propertyCode;
	}
	
	public String getPropertyName() {
		return mPropertyName;
	}
}
