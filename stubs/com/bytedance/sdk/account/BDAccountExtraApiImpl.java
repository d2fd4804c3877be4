// Stand-in for the account SDK's extra API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account;

public class BDAccountExtraApiImpl implements com.bytedance.sdk.account.AccountExtraApi {
    private static final BDAccountExtraApiImpl INSTANCE = new BDAccountExtraApiImpl();

    public static BDAccountExtraApiImpl instance() {
        return INSTANCE;
    }
}
