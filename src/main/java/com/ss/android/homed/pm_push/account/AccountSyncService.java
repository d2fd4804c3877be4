/*
 * Bound service that gives the system sync manager the binder of a sync adapter. The adapter's
 * sync pass only writes a log line, so each sync that reaches it finishes without moving any data.
 * onBind returns the PatchProxy result instead when that call reports isSupported.
 */
package com.ss.android.homed.pm_push.account;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AccountSyncService extends Service {
    public static ChangeQuickRedirect redirect;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, redirect, false, 49574);
        // A new SyncAdapter is built on each bind, using the application context rather than the
        // service.
        return proxy.isSupported ? (IBinder) proxy.result : new SyncAdapter(getApplicationContext(), true).getSyncAdapterBinder();
    }

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {
        public static ChangeQuickRedirect redirect;
        private static final String TAG = SyncAdapter.class.getSimpleName();

        /**
         * With autoInitialize true, the base class answers initialization sync requests by marking
         * the account syncable itself, without calling onPerformSync.
         */
        SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        @Override // android.content.AbstractThreadedSyncAdapter
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            if (!PatchProxy.proxy(new Object[]{account, extras, authority, provider, syncResult}, this, redirect, false, 49573).isSupported) {
                Log.i(TAG, "onSync");
            }
        }
    }
}
