// Stand-in for the account token SDK (outside code): keeps the token config; without sign-in there is no session id.
package com.ss.android.token;

import android.content.Context;

public class c {
    private static volatile a sConfig;

    public static void a(Context context, a config) {
        sConfig = config;
    }

    public static String b() {
        return "";
    }
}
