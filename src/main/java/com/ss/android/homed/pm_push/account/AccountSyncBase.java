/*
 * Subclasses name a content authority, and enableAccountSync registers an account for the app and
 * turns on automatic and periodic sync for it under that authority. It does nothing when
 * PushService reports auto sync disabled or the context is null, and any Throwable raised along
 * the way is printed and swallowed.
 */
package com.ss.android.homed.pm_push.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_push.impl.PushService;

public abstract class AccountSyncBase {
    public static ChangeQuickRedirect redirect;

    public abstract String getAuthority();

    public void enableAccountSync(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, redirect, false, 49572).isSupported && !PushService.getInstance().disableAutoSyncAccount() && context != null) {
            try {
                String packageName = context.getPackageName();
                // The account name is the app's label string and its type is the package name;
                // both must be non-empty or nothing happens.
                String string = context.getString(context.getApplicationInfo().labelRes);
                if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(packageName)) {
                    Account account = new Account(string, packageName);
                    // addAccountExplicitly returns false when the account already exists, so the
                    // sync settings are applied only when the account is newly added.
                    if (AccountManager.get(context).addAccountExplicitly(account, null, null)) {
                        ContentResolver.setIsSyncable(account, getAuthority(), 1);
                        ContentResolver.setSyncAutomatically(account, getAuthority(), true);
                        // The poll frequency is in seconds, so 900 asks for a sync about every 15
                        // minutes, with empty extras.
                        ContentResolver.addPeriodicSync(account, getAuthority(), new Bundle(), 900);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
