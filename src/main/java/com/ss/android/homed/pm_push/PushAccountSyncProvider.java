/*
 * Supplies the fixed content authority that AccountSyncBase uses when it sets up syncing for the
 * app's account.
 */
package com.ss.android.homed.pm_push;

import com.ss.android.homed.pm_push.account.AccountSyncBase;

public class PushAccountSyncProvider extends AccountSyncBase {
    @Override // com.ss.android.homed.pm_push.account.AccountSyncBase
    public String getAuthority() {
        return "com.bytedance.android.homed.decoration.pm_push.account.provider";
    }
}
