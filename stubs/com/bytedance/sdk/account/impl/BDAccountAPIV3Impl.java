// Stand-in for the account SDK's v3 API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account.impl;

public class BDAccountAPIV3Impl implements com.bytedance.sdk.account.api.AccountApi2 {
    private static final BDAccountAPIV3Impl INSTANCE = new BDAccountAPIV3Impl();

    public static BDAccountAPIV3Impl instance() {
        return INSTANCE;
    }
}
