// Stand-in for the account SDK's special API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account;

public class BDAccountSpecialApiImpl implements com.bytedance.sdk.account.AccountSpecialApi {
    private static final BDAccountSpecialApiImpl INSTANCE = new BDAccountSpecialApiImpl();

    public static BDAccountSpecialApiImpl instance() {
        return INSTANCE;
    }
}
