/*
 * Holds three tip flags in a singleton and refreshes them from the stored favorite time. refresh
 * posts a task through CoroutineLaunchers.post that reads the time via TipPreferences and sets all
 * three flags to whether more than three days have passed.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;

/**
 * Decides whether tips may be shown, based on the time the favorite tip was last recorded.
 */
public class TipManager {
    public static ChangeQuickRedirect patchRedirect;

    // three days
    private final int expireInterval = 1000 * 60 * 60 * 24 * 3;

    /**
     * The flags are volatile so a write from the thread running the refresh task is seen by other
     * readers. All three stay true until a refresh task runs.
     */
    public volatile boolean tipNeedShow = true;

    public volatile boolean tipEnabled = true;

    public volatile boolean tipTimeout = true;


    private TipManager() {
    }

    public static class InstanceHolder {
        /**
         * Created on first use of InstanceHolder, and class initialization ensures a single
         * instance.
         */
        public static TipManager INSTANCE = new TipManager();
    }

    public static TipManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 41737);
        return proxy.isSupported ? (TipManager) proxy.result : InstanceHolder.INSTANCE;
    }

    public void refresh(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 41734).isSupported) {
            return;
        }
        runInBackground(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41728).isSupported) {
                    return;
                }
                long favoriteTime = TipPreferences.getFavoriteTime(context);
                // With no stored time the read returns 0, so the difference is the whole current
                // time and every flag becomes true. A time stored one day earlier gives
                // 86,400,000, which is not above the limit, so all three become false.
                boolean res = System.currentTimeMillis() - favoriteTime > expireInterval;
                tipTimeout = res;
                tipEnabled = res;
                tipNeedShow = res;
            }
        });
    }

    private static void runInBackground(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, patchRedirect, true, 41735).isSupported) {
            return;
        }
        CoroutineLaunchers.post(runnable);
    }
}
