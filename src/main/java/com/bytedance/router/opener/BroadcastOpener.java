/*
 * Delivers a routed intent as a broadcast through the given Context; sendBroadcast is the only
 * step after the PatchProxy check.
 */
package com.bytedance.router.opener;

import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * BroadcastReceiver 打开者
 */
public class BroadcastOpener extends RouteOpener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24878).isSupported) {
            return;
        }
        // Returns once the broadcast is queued; receivers run later, so no result comes back here.
        context.sendBroadcast(intent);
    }

}
