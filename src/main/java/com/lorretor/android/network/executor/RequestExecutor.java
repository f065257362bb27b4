/*
 * DataRequest.execute calls this after attaching the callback to the Request.
 */
package com.lorretor.android.network.executor;

import com.lorretor.android.network.Request;

/**
 * Sends a Request and reports the outcome to the Request's callback.
 */
public interface RequestExecutor {

    void execute(Request request);
}
