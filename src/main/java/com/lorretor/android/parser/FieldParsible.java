/*
 * Consulted before any type conversion, even for JSON null values; returning false hands the raw
 * value to the parser's own conversion.
 */
package com.lorretor.android.parser;

/**
 * Implemented by a model that reads some of its fields itself. The parser calls parseField for each
 * field whose name is a key of the JSON, with the raw JSON value; returning true means the model
 * handled it (storing the result through the setter) and the parser leaves the field alone.
 */
public interface FieldParsible {

    boolean parseField(String name, Setter setter, Object value);
}
