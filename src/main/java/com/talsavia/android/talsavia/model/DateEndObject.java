/*
 * Adds nothing to TalsaviaObject but a serialVersionUID, fixed at 1.
 */
package com.talsavia.android.talsavia.model;

/**
 * The end of a DateRangeObject. Nothing reads its content, so it declares no fields.
 */
public class DateEndObject extends TalsaviaObject{

	private static final long serialVersionUID = 1L;
}
