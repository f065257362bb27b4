package com.talsavia.android.talsavia.model;

/**
 * A link with a name and a detail string, read through getters only.
 */
public class LinkObject extends TalsaviaObject{

	
	private static final long serialVersionUID = 5216063063893574861L;
	private String detail;
	private String name;
	
	public String getDetail(){
		return detail;
	}
	
	public String getName(){
		return name;
	}
}
