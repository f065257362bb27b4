package com.lorretor.parser;

/**
 * Automatically generated build configuration.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorretor.parser";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1017;
    public static final String VERSION_NAME = "1.0.17";
    @Deprecated
    public static final String PACKAGE_NAME = "com.lorretor.parser";
}
