// Stand-in for the JS bridge SDK's JS auth-rule entry (outside code, obfuscated name b): a is the one entry.
package com.bytedance.sdk.bridge.js.auth;

public class b {
    public static final b a = new b();
}
