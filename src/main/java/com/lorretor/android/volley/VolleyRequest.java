/*
 * Adapts a network Request to a Volley StringRequest, which reads its headers, form params, body
 * and content type from the wrapped request. When the request's file list calls for it, the
 * constructor builds a multipart body once. While parsing, the response headers and status code go
 * to the request's callback if it implements the matching handler interface. A preprocessor chosen
 * from the decoded text then processes it. After an error, and after most results, the wrapped
 * request is cleaned up and dropped.
 */
package com.lorretor.android.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorretor.android.network.MultipartObject;
import com.lorretor.android.network.Request;
import com.lorretor.android.network.RequestResponse;
import com.lorretor.android.network.ResponseHeadersHandler;
import com.lorretor.android.network.ResponseStatusHandler;
import com.lorretor.android.network.SetHeaders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequest extends StringRequest {

    /**
     * Set only when buildMultipartEntity decides a multipart body is needed; getBody and
     * getBodyContentType both branch on whether it is null.
     */
    private SimpleMultipartEntity entity;

    public VolleyRequest( int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, Request request ) {
        super( method, url, listener, errorListener );
        // Must be assigned before buildMultipartEntity, which reads the file list from it.
        mRequest = request;
        buildMultipartEntity();
    }

    public VolleyRequest( String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                          Request request ) {
        super( url, listener, errorListener );
        mRequest = request;
        buildMultipartEntity();
    }
    Request mRequest;

    @Override
    public Map<String,String> getHeaders() throws AuthFailureError{
        // A null header map from the wrapped request becomes an empty map, so Volley always
        // receives a map.
        Map<String, String> headers = mRequest.getHeaders();
        if( null == headers ) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    public Map<String,String> getParams() {
        return mRequest.getRequestParams();
    }


    @Override
    protected  Response<String> parseNetworkResponse(NetworkResponse response) {
        // These callbacks run before the body is decoded and before anything is delivered to the
        // listener.
        if(mRequest.getCallback() instanceof ResponseHeadersHandler) {
        ((ResponseHeadersHandler)mRequest.getCallback()).onHeadersAvailable(response.headers);
        }
        if(mRequest.getCallback() instanceof ResponseStatusHandler) {
            ((ResponseStatusHandler)mRequest.getCallback()).onStatusCodeAvailable(response.statusCode);
        }

        Response<String> responseString = super.parseNetworkResponse(response);
        // The preprocessor is chosen from the decoded text; one that implements SetHeaders gets
        // its own copy of the response headers before processing.
        RequestResponse preprocessor = mRequest.getPreprocessor(responseString.result);
        if(preprocessor instanceof SetHeaders) {
            ((SetHeaders)preprocessor).setHeaders(new HashMap<>(response.headers));
        }
        preprocessor.process(responseString.result);
        return responseString;
    }


    @Override
    public String getBodyContentType( ) {
        String contentType;
        // Precedence is the multipart entity's type, then the wrapped request's own type, then the
        // parent's default.
        if(null != entity) {
            contentType = entity.getContentType().getValue();
        }
        else if (mRequest.getContentType() != null) {
            contentType = mRequest.getContentType();
        } else {
            contentType = super.getBodyContentType();
        }
        return contentType;
    }


    /**
     * Without an entity, the request body is sent as UTF-8, or the parent's body when the request
     * has none; a failure there falls back to the parent's body, while a failure writing the
     * entity fails the request.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if(null == entity) {
                return mRequest.getBody() == null? super.getBody(): mRequest.getBody().getBytes("utf-8");
            }
            else {
                entity.writeTo(bos);
            }
        } catch (Exception e) {
            if(null != entity) throw new RuntimeException(e);
            return super.getBody();
        }
        return bos.toByteArray();
    }

    private void buildMultipartEntity(){
        ArrayList<MultipartObject> files = mRequest.getFileList();
        if(shouldBuild(files)) {
            entity = new SimpleMultipartEntity();
            // plain parts first, file parts last
            Collections.sort(files,new MultipartObjectComparator());
            // Collections.sort is stable, so fields and files each keep their relative order.
            for(int i = 0;i < files.size(); i++){
                // Marks the final part for the entity; with three parts, only index 2 gets true.
                boolean isLast = false;
                if(i == files.size()-1)
                    isLast = true;
                MultipartObject part = files.get(i);
                if(!part.isFile()) {
                    entity.addPart(part.getName(), part.getValue(), isLast);
                }
                else {
                    // A file part's value is taken as a filesystem path.
                    File file = new File(part.getValue());
                    entity.addPart(part.getName(),file,isLast);
                }
            }
        }
    }

    /**
     * Builds for two or more parts of any kind, or for a single part that is a file. A lone plain
     * field, an empty list or a null list leaves entity null, and the body then comes from the
     * request's plain body.
     */
    protected boolean shouldBuild(ArrayList<MultipartObject> files) {
        boolean shouldBuild = false;
        if(files != null) {
            if(files.size() > 1) {
            shouldBuild = true;
        }
        else if(files.size() == 1 && files.get(0).isFile()) {
                shouldBuild = true;
            }
        }
        return shouldBuild;
    }

    public class MultipartObjectComparator implements Comparator<MultipartObject> {
        @Override
        public int compare(MultipartObject first,MultipartObject second) {
            // Puts non-file parts before file parts: (field, file) gives -1, (file, field) gives
            // 1, and two parts of the same kind give 0.
            int result = 0;
            if (!first.isFile() && second.isFile() ) {
                result = -1;
            }
            else if(first.isFile() && !second.isFile() ) {
                result = 1;
            }
            return result;
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // Cleanup and clearing mRequest come after delivery, so no method that reads mRequest can
        // be used on this request afterwards. A soft-expired cache hit is delivered while the
        // network refresh still runs on this request, so it is kept then.
        super.deliverResponse(response);
        if (getCacheEntry() != null && getCacheEntry().refreshNeeded()) return;
        mRequest.cleanup();
        mRequest = null;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Unlike deliverResponse, the error path cleans up unconditionally.
        super.deliverError(error);
        mRequest.cleanup();
        mRequest = null;
    }
}
