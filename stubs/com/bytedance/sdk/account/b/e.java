// Stand-in for the account SDK API factory (outside code): a account-state client, b mobile API, c platform login API (none in this build), d third-party API, e profile client.
package com.bytedance.sdk.account.b;

import android.content.Context;

public class e {
    private static final com.bytedance.sdk.account.api.f MOBILE = new com.bytedance.sdk.account.api.f();
    private static final com.bytedance.sdk.account.api.i PLATFORM = new com.bytedance.sdk.account.api.i();
    private static final com.bytedance.sdk.account.c.b PROFILE = new com.bytedance.sdk.account.c.b();

    public static com.bytedance.sdk.account.api.e a(Context context) {
        return com.bytedance.sdk.account.api.e.get();
    }

    public static com.bytedance.sdk.account.api.f b(Context context) {
        return MOBILE;
    }

    /** No platform login provider is registered in this build, so this is null. */
    public static com.bytedance.sdk.account.platform.api.a c(Context context) {
        return null;
    }

    public static com.bytedance.sdk.account.api.i d(Context context) {
        return PLATFORM;
    }

    public static com.bytedance.sdk.account.c.b e(Context context) {
        return PROFILE;
    }
}
