// Stand-in for the account SDK's legacy API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account.legacy;

public class BDAccountLegacyApiImpl implements com.bytedance.sdk.account.legacy.AccountLegacyApi {
    private static final BDAccountLegacyApiImpl INSTANCE = new BDAccountLegacyApiImpl();

    public static BDAccountLegacyApiImpl instance() {
        return INSTANCE;
    }
}
