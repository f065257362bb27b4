/*
 * Parses a response string once and caches the result, so later process calls return the same
 * object without parsing again. Text starting with "{" becomes a JSONObject; when a target class
 * other than JSONObject is set, its "data" member is mapped to that class, otherwise the whole
 * object is kept. Text starting with "[" becomes a JSONArray only when no class or JSONArray is
 * set. Any other input, or any thrown error, leaves getData returning null.
 */
package com.talsavia.android.talsavia.parser;

import com.lorretor.android.network.RequestResponse;
import com.lorretor.android.parser.json.JSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class FastJSONPreprocessor<E> implements RequestResponse<E> {
    E mResponse;
    Class mClass;

    @SuppressWarnings("unused")
    private FastJSONPreprocessor() {

    }

    public FastJSONPreprocessor(Class outClass){
        mClass = outClass;
    }

    @Override
    public RequestResponse process(String response) {
        if(mResponse == null){
            try {
                if(response.startsWith("{")){
                    JSONObject json = new JSONObject(response);
                    JSONParser parser = new JSONParser();
                    if(mClass != null && mClass != JSONObject.class) {
                        JSONObject data = json.getJSONObject("data");
                        mResponse = (E) parser.parse(mClass, data);
                    } else {
                        mResponse = (E) json;
                    }
                } else if((mClass == null || mClass ==JSONArray.class) && response.startsWith("[")){
                    mResponse = (E) new JSONArray(response);
                }
            } catch (Throwable t){
                t.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public E getData() {
        return mResponse;
    }

    @Override
    public String[] pathToData() {
        return null;
    }
}
