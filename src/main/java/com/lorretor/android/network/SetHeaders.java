/*
 * Declared on HashMap rather than Map, so implementers receive that concrete type.
 */
package com.lorretor.android.network;

import java.util.HashMap;

/**
 * Implemented by a preprocessor that reads the response headers; they are set before process.
 */
public interface SetHeaders {

    void setHeaders(HashMap<String, String> headers);
}
