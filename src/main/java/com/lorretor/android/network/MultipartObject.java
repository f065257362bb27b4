/*
 * Value object created by Request.addPart; all three fields are set once in the constructor and
 * have no setters.
 */
package com.lorretor.android.network;

/**
 * One part of a multipart body: a plain value, or the path of a file when isFile is true.
 */
public class MultipartObject {

    private String mName;
    private String mValue;
    private boolean mIsFile;

    public MultipartObject(String name, String value, boolean isFile) {
        mName = name;
        mValue = value;
        mIsFile = isFile;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isFile() {
        return mIsFile;
    }
}
