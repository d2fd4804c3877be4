// Stand-in for the account SDK's v3 API holder (outside code): hands out the factory's API, which refuses every request.
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.AccountApi2;

public class AccountManager2 {
    public static AccountApi2 getAccountApi() {
        return AccountSdkFactory.getAccountApi(null);
    }
}
