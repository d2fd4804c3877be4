// Stand-in for the account SDK carrier one-key service (outside code): a fetches the masked phone, b the access token.
package com.bytedance.sdk.account.platform.api;

public interface d {
    void a(com.bytedance.sdk.account.platform.a.a callback);

    void b(com.bytedance.sdk.account.platform.a.a callback);

    /** Drops the pending requests; the stand-in keeps none. */
    default void a() {
    }
}
