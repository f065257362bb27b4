/*
 * Holds one property's details and changes how its menuLinks field is parsed. The parser calls
 * parseField for each field name. For menuLinks, it turns a JSON object whose values are link
 * objects into a list of MenuLinkObject and passes that list to the setter. It returns false for
 * every other name, so those fields are not handled here.
 */
package com.talsavia.android.talsavia.model;

import com.lorretor.android.parser.FieldParsible;
import com.lorretor.android.parser.Setter;
import com.lorretor.android.parser.json.JSON;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsObject extends TalsaviaObject implements FieldParsible{

    private static final long serialVersionUID = -1665037189908832282L;
    private CarouselLinkObject carouselLinks;
    private ArrayList<MenuLinkObject> menuLinks;
    private String propertyEmail;
    private String propertyMapLink;
    private String propertyName;
    
    @Override
	public boolean parseField(String name, Setter setter, Object value) {
    	boolean handled = false;
    	// The list is passed to the setter even when value is not a JSON object, so menuLinks then
    	// becomes an empty list, not null.
    	if(name.equals("menuLinks")) {
    		handled = true;
    		ArrayList<MenuLinkObject> list = new ArrayList<MenuLinkObject>();
    		if(value instanceof JSONObject) {
    			JSONObject json = (JSONObject)value;
    			// Keys are used only to look up each entry and are not kept; for example, two
    			// keyed link objects give a two-element list.
    			Iterator<String> iterator = json.keys();
    			while(iterator.hasNext()) {
    				try {
        				String key = iterator.next();
    					// An entry whose value is not a JSON object throws here and is skipped,
    					// and the loop goes on with the remaining keys.
    					JSONObject link = json.getJSONObject(key);
    					MenuLinkObject menuLink = JSON.toObject(link,MenuLinkObject.class);
    					// Entries that JSON.toObject returns as null are dropped, so the list can
    					// be shorter than the number of keys.
    					if(menuLink != null) {
    						list.add(menuLink);
    					}
    				} catch (JSONException e) {}
    			}
    		}
    		setter.set(list);
    	}
    	return handled;
	}
    
    /**
     * Returns the list stored by parseField, or null if the parser never offered menuLinks.
     */
    public ArrayList getMenuLinks (){
    	return menuLinks;
    }
    
    public CarouselLinkObject getCarouselLinks (){
    	return carouselLinks;
    }
    
    public String getPropertyEmail (){
    	return propertyEmail;
    }
    
    public String getPropertyMapLink (){
    	return propertyMapLink;
    }
    
    public String getPropertyName (){
    	return propertyName;
    }
	
}
