package com.talsavia.android.talsavia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talsavia.android.talsavia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "talsavia";
  public static final int VERSION_CODE = 20500;
  public static final String VERSION_NAME = "2.05.00";
}
