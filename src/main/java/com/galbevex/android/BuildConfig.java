package com.galbevex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galbevex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 10008;
  public static final String VERSION_NAME = "1.0.8";
  public static final String URL_BASE_PREFIX = "api";
  public static final String URL_BASE = System.getProperty("app.url.web", "https://app.example/");
  public static final String URL_WILDFIRE_IM = System.getProperty("app.im.host", "203.0.113.10");
  public static final String TENCENT_QQ_ID = "YOUR_QQ_APP_ID";
  public static final String TENCENT_WECHAT_ID = "YOUR_WECHAT_APP_ID";
  public static final String TENCENT_WEIBO_KEY = "YOUR_WEIBO_APP_KEY";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
