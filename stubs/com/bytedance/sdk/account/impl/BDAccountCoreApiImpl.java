// Stand-in for the account SDK's core API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account.impl;

public class BDAccountCoreApiImpl implements com.bytedance.sdk.account.api.AccountCoreApi {
    private static final BDAccountCoreApiImpl INSTANCE = new BDAccountCoreApiImpl();

    public static BDAccountCoreApiImpl instance() {
        return INSTANCE;
    }
}
