package com.bytedance.flutter.vessel.impl;

public final class BuildConfig {
  public static final String VERSION_NAME = "3.0.0.8";
  public static final int VERSION_CODE = 1;

  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.flutter.vessel.impl";
}
