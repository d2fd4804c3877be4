// Stand-in for the account SDK entry (outside code): keeps the host config; sign-in itself is not part of this build.
package com.ss.android.account;

public class f {
    private static volatile com.ss.android.e sConfig;

    public static void a(com.ss.android.e config) {
        sConfig = config;
    }

    public static com.ss.android.e a() {
        return sConfig;
    }
}
