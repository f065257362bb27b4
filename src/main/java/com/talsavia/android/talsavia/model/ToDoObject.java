/*
 * A labelled group of LinkObject entries, such as one closeBy item in SearchOptionsObject; both
 * values are read-only here.
 */
package com.talsavia.android.talsavia.model;

import java.util.ArrayList;

public class ToDoObject extends TalsaviaObject{

	
	private static final long serialVersionUID = 5216063063893574861L;
	private String label;
	private ArrayList<LinkObject> links;
	
	public String getLabel(){
		return label;
	}
	
	public ArrayList<LinkObject> getLinks (){
		return links;
	}
}
