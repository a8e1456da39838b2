package com.weldelix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtarex.foxsports";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "foxSports";
  public static final int VERSION_CODE = 1041;
  public static final String VERSION_NAME = "11.0.3";
  public static final boolean hasEnviroments = false;
  public static final String CDN_LANGUAGE_ID = "FoxSports";
  public static final boolean NEW_RELIC_ENABLED = true;
  public static final String NEW_RELIC_TOKEN_PROD = "YOUR_NEW_RELIC_TOKEN_PROD";
  public static final String NEW_RELIC_TOKEN_DEV = "YOUR_NEW_RELIC_TOKEN_DEV";
  public static final boolean NEW_RELIC_PROD = true;
}
