/*
 * Starts an Activity for a routed intent, copying the route's Uri into the intent data and
 * applying the for-result and transition settings from the RouteContext. Those settings take
 * effect only when the Context is an Activity; from any other Context the Activity starts in a new
 * task and the settings are only reported in the error log.
 */
package com.bytedance.router.opener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteContext;
import com.bytedance.router.util.LogUtil;

/**
 * Activity 打开者
 */
public class ActivityOpener extends RouteOpener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24871).isSupported) {
            return;
        }
        RouteContext routeContext = getIntent();
        // A null Uri leaves any data already set on the intent untouched.
        if (routeContext.getUri() != null) {
            intent.setData(routeContext.getUri());
        }

        if (context instanceof Activity) {
            if (routeContext.isForResult()) {
                ((Activity) context).startActivityForResult(intent, routeContext.getRequestCode());
            } else {
                context.startActivity(intent);
            }
            // -1 marks an animation as unset; one set value is enough for the pair to be applied.
            if (routeContext.getEnterAnim() != -1 || routeContext.getExitAnim() != -1) {
                ((Activity) context).overridePendingTransition(getIntent().getEnterAnim(), getIntent().getExitAnim());
            }
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a Context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The Activity has already been started; the request code is dropped and only this log
            // records it.
            if (routeContext.isForResult()) {
                LogUtil.error("SmartRoute.open(int requestCode):the context must be Activity !!!");
            }

            if (routeContext.getEnterAnim() != -1 || routeContext.getExitAnim() != -1) {
                LogUtil.error("SmartRoute.withAnimation(int enterAnim, int exitAnim):the context must be Activity !!!");
            }
        }
    }
}
