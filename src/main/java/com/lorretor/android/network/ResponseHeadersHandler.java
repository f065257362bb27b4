/*
 * An extra interface on the RequestCallback; the headers arrive as a name-to-value map.
 */
package com.lorretor.android.network;

import java.util.Map;

/**
 * Implemented by a callback that wants the response headers before the body is processed.
 */
public interface ResponseHeadersHandler {

    void onHeadersAvailable(Map<String, String> headers);
}
