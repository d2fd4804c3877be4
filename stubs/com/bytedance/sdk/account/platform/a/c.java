// Stand-in for the account SDK platform service lookup (outside code): no platform services are registered in this build, so every lookup gives null.
package com.bytedance.sdk.account.platform.a;

public class c {
    private static volatile com.bytedance.sdk.account.platform.onekey.f[] sOneKeyServices = new com.bytedance.sdk.account.platform.onekey.f[0];

    /** Sets up the platform services with the one-key-login carrier services given (kept as given). */
    public static void a(android.content.Context context, com.bytedance.sdk.account.platform.onekey.f[] services) {
        sOneKeyServices = services != null ? services : new com.bytedance.sdk.account.platform.onekey.f[0];
    }

    public static <T> T a(Class<T> service) {
        return null;
    }
}
