package com.bytedance.ttnet;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.bytedance.ttnet";
    public static final int VERSION_CODE = 400600290;
    public static final String VERSION_NAME = "4.0.60.2";
}
