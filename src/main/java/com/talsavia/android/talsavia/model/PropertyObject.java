/*
 * Identifies one property by code, folder id, name and a detail relay string.
 * OfferSearchObject.setProperty copies the code, folder id and name from it. Only the name can be
 * changed in this class, through setPropertyName.
 */
package com.talsavia.android.talsavia.model;

public class PropertyObject extends TalsaviaObject {

    private static final long serialVersionUID = -4720853449881882138L;
    String propertyCode;
    String propertyDetailRelay;
    String propertyFolderId;
    String propertyName;

    public String getPropertyCode(){
        return propertyCode;
    }

    public String getPropertyDetailRelay(){
        return propertyDetailRelay;
    }

    public String getPropertyName(){
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
    	this.propertyName = propertyName;
    }
    
    public String getPropertyFolderId(){
    	return propertyFolderId;
    }
}
