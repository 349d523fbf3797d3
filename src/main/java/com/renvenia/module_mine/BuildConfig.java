package com.renvenia.module_mine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  @Deprecated
  public static final String APPLICATION_ID = "com.renvenia.module_mine";
  public static final String LIBRARY_PACKAGE_NAME = "com.renvenia.module_mine";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: common
  public static final String FLAVOR = "common";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String BASE_URL = "https://api.edu-platform.example:8443";
}
