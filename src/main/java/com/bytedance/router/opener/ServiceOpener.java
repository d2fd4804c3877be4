/*
 * Starts a Service for a routed intent through the given Context, without reading the
 * RouteContext.
 */
package com.bytedance.router.opener;

import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Service 打开者
 */
public class ServiceOpener extends RouteOpener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24881).isSupported) {
            return;
        }
        // The intent reaches the Service through onStartCommand; nothing is bound here.
        context.startService(intent);
    }

}
