package com.bytedance.flutter.vessel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.flutter.vessel";
  public static final String VERSION_NAME = "3.0.0.8";
  public static final int VERSION_CODE = 1;
}
