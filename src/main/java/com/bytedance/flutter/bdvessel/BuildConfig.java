package com.bytedance.flutter.bdvessel;

public final class BuildConfig {
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
    @Deprecated
    public static final String APPLICATION_ID = "com.bytedance.flutter.bdvessel";
}
