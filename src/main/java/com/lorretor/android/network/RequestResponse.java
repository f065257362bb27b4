/*
 * When no preprocessor was added, Request.getPreprocessor supplies a pass-through whose process
 * returns itself.
 */
package com.lorretor.android.network;

/**
 * Turns a response body into the data handed to the callback. process runs on the network thread.
 */
public interface RequestResponse<E> {

    RequestResponse process(String response);

    E getData();

    String[] pathToData();
}
