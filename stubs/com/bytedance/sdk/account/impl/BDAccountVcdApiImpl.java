// Stand-in for the account SDK's VCD API implementation (outside code): sends no request; sign-in is refused.
package com.bytedance.sdk.account.impl;

public class BDAccountVcdApiImpl {
    private static final BDAccountVcdApiImpl INSTANCE = new BDAccountVcdApiImpl();

    public static BDAccountVcdApiImpl instance() {
        return INSTANCE;
    }
}
