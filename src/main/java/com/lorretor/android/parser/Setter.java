/*
 * JSONParser creates one per field and wraps reflective access failures in IllegalStateException.
 */
package com.lorretor.android.parser;

/**
 * Stores a value into the one field of the one object it is bound to.
 */
public interface Setter {

    void set(Object value);
}
