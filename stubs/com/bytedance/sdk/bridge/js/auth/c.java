// Stand-in for the JS bridge SDK's JS auth-checker builder (outside code, obfuscated name c): a(filter) gives a checker over that filter.
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.sdk.bridge.j;

public class c {
    public static c a() {
        return new c();
    }

    public j<String> a(com.bytedance.sdk.bridge.auth.c filter) {
        return new j<String>() {
        };
    }
}
