/*
 * Pairs a start object and an end object as a range, with no check that the start comes before the
 * end.
 */
package com.talsavia.android.talsavia.model;

public class DateRangeObject extends TalsaviaObject {
	
	private DateStartObject start;
	private DateEndObject end;
	
	public DateStartObject getStart (){
		return start;
	}
	
	public DateEndObject getEnd (){
		return end;
	}
	
}
