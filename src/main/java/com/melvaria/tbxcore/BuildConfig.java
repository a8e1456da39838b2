package com.melvaria.tbxcore;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.melvaria.tbxcore";
  public static final String BUILD_TYPE = "release";
  public static final String UNITY_API_URL = "https://unity.api.example/v0/";
  public static final Map<String, String> API_PLACEHOLDER_URLS = new HashMap<String, String>(){{
    put("UNITY", "https://unity%s.api.example/v0/");
    put("CLOUDPAY", "https://cloudpay%s.api.example/v1/");
    put("IDP", "https://idp-services%s.api.example/v1/");
    put("SP", "https://sp%s.net.example/v2/");
  }};
}
