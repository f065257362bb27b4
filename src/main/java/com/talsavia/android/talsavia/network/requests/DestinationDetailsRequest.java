/*
 * Requests destination details from a complete URL given by the caller, which getUrl returns
 * unchanged, with no method token or base URL.
 */
package com.talsavia.android.talsavia.network.requests;

import com.talsavia.android.talsavia.network.Request;

public class DestinationDetailsRequest extends Request {

    public DestinationDetailsRequest(String endpoint) {
        super(Request.GET, "");
        mEndPoint = endpoint;
    }

    @Override
    public String getUrl() {
        return mEndPoint;
    }
}
