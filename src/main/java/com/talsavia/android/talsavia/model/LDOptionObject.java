/*
 * Immutable value and description pair. SearchOptionsObject builds one for each key of an options
 * object, using the key as the value and that key's string as the description.
 */
package com.talsavia.android.talsavia.model;

public class LDOptionObject extends TalsaviaObject{

    private static final long serialVersionUID = -1221842455253127393L;
    
	private String mValue;
	private String mDescription;
	
	public LDOptionObject (String value, String description){
		mValue = value;
		mDescription = description;
	}
	
	public String getValue (){
		return mValue;
	}
	
	public String getDescription (){
		return mDescription;
	}
	
}
