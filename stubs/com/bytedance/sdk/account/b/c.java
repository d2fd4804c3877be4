// Stand-in for the account SDK one-key API factory (outside code).
package com.bytedance.sdk.account.b;

public class c {
    private static final com.bytedance.sdk.account.api.g API = new com.bytedance.sdk.account.api.g();

    public static com.bytedance.sdk.account.api.g a() {
        return API;
    }
}
