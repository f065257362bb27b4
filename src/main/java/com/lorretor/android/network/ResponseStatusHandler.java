/*
 * Status-code counterpart of ResponseHeadersHandler; the code arrives as a plain int.
 */
package com.lorretor.android.network;

/**
 * Implemented by a callback that wants the HTTP status code before the body is processed.
 */
public interface ResponseStatusHandler {

    void onStatusCodeAvailable(int statusCode);
}
