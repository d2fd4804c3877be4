// Stand-in for the account SDK's manager (outside code): no network error handler is registered; its context is the app's; it saves no accounts.
package com.ss.android.account;

import com.bytedance.sdk.account.ErrorHandler;

public class AccountManager2 {
    private static final AccountManager2 INSTANCE = new AccountManager2();

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    public android.content.Context getContext() {
        return com.ss.android.message.AppContextProvider.getContext();
    }

    /** Saving signed-in accounts on the device is off. */
    public boolean isSaveEnabled() {
        return false;
    }

    public ErrorHandler getErrorHandler() {
        return null;
    }
}
