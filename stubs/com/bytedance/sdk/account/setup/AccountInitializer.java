// Stand-in for the account SDK's initializer (outside code): sets up no sign-in.
package com.bytedance.sdk.account.setup;

public class AccountInitializer {
    public static void init() {
    }
}
