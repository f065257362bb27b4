/*
 * Like DateEndObject, it adds only a serialVersionUID to TalsaviaObject.
 */
package com.talsavia.android.talsavia.model;

/**
 * The start of a DateRangeObject. Nothing reads its content, so it declares no fields.
 */
public class DateStartObject extends TalsaviaObject{

	private static final long serialVersionUID = 1L;
}
