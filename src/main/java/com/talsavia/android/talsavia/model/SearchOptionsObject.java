/*
 * Holds a property's search options and changes how the LD and LDs fields are parsed. When the
 * parser offers either field as a JSON array, parseField turns the array's first object into a
 * list of LDOptionObject, one per key, and passes it to the setter. For any other field, or for
 * these fields in another form, it returns false.
 */
package com.talsavia.android.talsavia.model;

import com.lorretor.android.parser.FieldParsible;
import com.lorretor.android.parser.Setter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchOptionsObject extends TalsaviaObject implements FieldParsible {

	private static final long serialVersionUID = 4014124582608393231L;

	private ArrayList<LDOptionObject> LD;
	private ArrayList<LDOptionObject> LDs;
	private String allResultsRelay;
	private ArrayList<ToDoObject> closeBy;
	private String propertyCode;
	private String propertyName;
	private String searchAction;
	
	public ArrayList<LDOptionObject> getLD (){
		return LD;
	}
	
	public ArrayList<LDOptionObject> getLDs (){
		return LDs;
	}
	
	public String getAllResultsRelay (){
		return allResultsRelay;
	}
	
	public ArrayList<ToDoObject> getCloseBy (){
		return closeBy;
	}
	
	public String getPropertyCode (){
		return propertyCode;
	}
	
	public String getPropertyName (){
		return propertyName;
	}
	
	
	public String getSearchAction (){
		return searchAction;
	}
	
	@Override
	public boolean parseField(String name, Setter setter, Object value) {
		boolean handled = false;
		// Both names go through the same conversion, and each list reaches its own field through
		// the setter supplied for that name.
		if((name.equals("LD") || name.equals("LDs")) && value instanceof JSONArray) {
			handled = true;
			ArrayList<LDOptionObject> list = parseList((JSONArray)value);
			setter.set(list);
		}
		return handled;
	}
	
	private ArrayList<LDOptionObject> parseList(JSONArray array){
		ArrayList<LDOptionObject> options = new ArrayList<LDOptionObject>();
		try {
			// Only the first element is read, and later elements are ignored; an empty array
			// throws here and leaves an empty list.
			JSONObject jsonOptions = array.getJSONObject(0);
			// For example, an array whose first object maps a to Alpha and b to Beta gives two
			// options: value a with description Alpha, and value b with description Beta.
			Iterator<String> keys = jsonOptions.keys();
			while(keys.hasNext()) {
				String key = keys.next();
				String value = jsonOptions.getString(key);
				LDOptionObject itemObject = new LDOptionObject(key, value);
				options.add(itemObject);
			}
		} catch (JSONException e) {}
		return options;
	}
	
}
