package com.lorretor.android.volley;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorretor.android.volley";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1059;
    public static final String VERSION_NAME = "1.0.59";
    @Deprecated
    public static final String PACKAGE_NAME = "com.lorretor.android.volley";
}
