// Stand-in for the JS bridge SDK's JS bridge manager holder (outside code, obfuscated name a): b_3 keeps the auth checker installed for JS calls.
package com.bytedance.sdk.bridge.js;

public class a_2 {
    public static class b_3 {
        private static volatile com.bytedance.sdk.bridge.j<String> authChecker;

        public static void a(com.bytedance.sdk.bridge.j<String> checker) {
            authChecker = checker;
        }
    }
}
