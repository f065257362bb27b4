/*
 * Parses one slash-separated transaction record into eleven fields in a fixed order: transaction
 * id, affiliation, revenue, tax, shipping, currency, name, sku, category, price, quantity. All
 * parsing happens in the constructor, and each getter returns a stored value. The one exception is
 * getQuantity, which turns a quantity of 0 into 1.
 */
package com.talsavia.android.talsavia.model;

public class ECommerceObject {
	private String mTransactionId;
	private String mAffiliation;
	private double mRevenue;
	private double mTax;
	private double mShipping;
	private String mCurrency;
	private String mName;
	private String mSku;
	private String mCategory;
	private double mPrice;
	private long mQuantity;
	
	public ECommerceObject(String data) { parseData(data); }
	
	private void parseData(String data) {
		// Fewer than eleven parts throw ArrayIndexOutOfBoundsException, and a non-numeric amount
		// throws NumberFormatException, both from the constructor. split drops trailing empty
		// parts, so an empty final quantity also leaves too few parts. A slash inside a value
		// shifts every later field, and parts past the eleventh are ignored.
		String[] parsedArray = data.split("/");
		
		mTransactionId = parsedArray[0];
		mAffiliation = parsedArray[1];
		mRevenue = Double.parseDouble(parsedArray[2]);
		mTax = Double.parseDouble(parsedArray[3]);
		mShipping = Double.parseDouble(parsedArray[4]);
		mCurrency = parsedArray[5];
		mName = parsedArray[6];
		mSku = parsedArray[7];
		mCategory = parsedArray[8];
		mPrice = Double.parseDouble(parsedArray[9]);
		mQuantity = Long.parseLong(parsedArray[10]);
	}
	
	public String getTransactionId() { return mTransactionId; }
	public String getAffiliation() { return mAffiliation; }
	public double getRevenue() { return mRevenue; }
	public double getTax() { return mTax; }
	public double getShipping() { return mShipping; }
	public String getCurrency() { return mCurrency; }
	public String getName() { return mName; }
	public String getSku() { return mSku; }
	public String getCategory() { return mCategory; }
	public double getPrice() { return mPrice; }
	public long getQuantity() {
		// The bump is written back to the field, so a zero quantity reads as 1 on this call and on
		// every later one; negative values are returned unchanged.
		if (mQuantity == 0) {
			mQuantity++;
		}
		
		return mQuantity;
	}
}
