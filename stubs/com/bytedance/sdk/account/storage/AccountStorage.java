// Stand-in for the account SDK's account storage (outside code): a secure user id update changes nothing kept here.
package com.bytedance.sdk.account.storage;

import android.content.Context;

public class AccountStorage {
    private static final AccountStorage INSTANCE = new AccountStorage();

    public static AccountStorage getInstance(Context context) {
        return INSTANCE;
    }

    public void onSecUidUpdated(String userId) {
    }
}
