// Stand-in for the account SDK platform service lookup (outside code): no platform services are registered in this build, so every lookup gives null.
package com.bytedance.sdk.account.platform.a;

public class c {
    public static <T> T a(Class<T> service) {
        return null;
    }
}
