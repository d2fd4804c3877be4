// Stand-in for the JS bridge SDK's JS auth filter (outside code, obfuscated name g): a() gives the one filter.
package com.bytedance.sdk.bridge.js.auth;

public class g implements com.bytedance.sdk.bridge.auth.c {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }
}
