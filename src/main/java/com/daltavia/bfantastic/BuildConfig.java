package com.daltavia.bfantastic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.daltavia.bfantastic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bfantasticLive";
  public static final int VERSION_CODE = 1281;
  public static final String VERSION_NAME = "3.4.6";
  public static final String FLAVOR_client = "bfantastic";
  public static final String FLAVOR_environment = "live";
}
