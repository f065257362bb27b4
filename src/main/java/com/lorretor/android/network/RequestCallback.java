/*
 * DataRequest.execute stores the callback on the Request, and executors read it back through
 * getCallback.
 */
package com.lorretor.android.network;

/**
 * Receives the outcome of one request on the main thread: the processed response on success, or
 * the error (as the transport raised it) and the error body on failure.
 */
public interface RequestCallback<T> {

    void done(T response, Throwable t, String rawResponse);
}
