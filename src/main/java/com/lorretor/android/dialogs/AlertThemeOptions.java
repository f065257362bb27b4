/*
 * Fluent holder for dialog colours: each setter stores one value and returns this, and the
 * package-private getters let DialogWrapper read them back.
 */
package com.lorretor.android.dialogs;

/**
 * Colours DialogWrapper.applyThemeOptions puts on a shown dialog. A value of 0 leaves that part
 * as the platform theme draws it.
 */
public class AlertThemeOptions {

	/**
	 * 0 means unset for every field and is also the int default, so a fresh instance changes
	 * nothing.
	 */
	private int mTitleDividerColorRes;
	private int mButtonTextColorRes;
	private int mButtonBackgroundRes;
	/**
	 * Unlike the other fields this holds a colour value, not a resource id, so DialogWrapper
	 * applies it without resolving it; fully transparent black (0) cannot be requested because 0
	 * means unset.
	 */
	private int mMessageTextColor;
	private int mTitleTextColorRes;

	/**
	 * @param colorRes a colour resource id, as the callers pass it
	 */
	public AlertThemeOptions titleDividerColor(int colorRes) {
		mTitleDividerColorRes = colorRes;
		return this;
	}

	public AlertThemeOptions buttonTextColorRes(int colorRes) {
		mButtonTextColorRes = colorRes;
		return this;
	}

	/**
	 * @param backgroundRes a drawable or colour resource id
	 */
	public AlertThemeOptions buttonBackgroundRes(int backgroundRes) {
		mButtonBackgroundRes = backgroundRes;
		return this;
	}

	/**
	 * @param color a colour value (0xAARRGGBB)
	 */
	public AlertThemeOptions messageTextColor(int color) {
		mMessageTextColor = color;
		return this;
	}

	public AlertThemeOptions titleTextColorRes(int colorRes) {
		mTitleTextColorRes = colorRes;
		return this;
	}

	int getTitleDividerColorRes() {
		return mTitleDividerColorRes;
	}

	int getButtonTextColorRes() {
		return mButtonTextColorRes;
	}

	int getButtonBackgroundRes() {
		return mButtonBackgroundRes;
	}

	int getMessageTextColor() {
		return mMessageTextColor;
	}

	int getTitleTextColorRes() {
		return mTitleTextColorRes;
	}
}
