// Stand-in for the account SDK's manager (outside code): no network error handler is registered.
package com.ss.android.account;

import com.bytedance.sdk.account.ErrorHandler;

public class AccountManager2 {
    private static final AccountManager2 INSTANCE = new AccountManager2();

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    public ErrorHandler getErrorHandler() {
        return null;
    }
}
