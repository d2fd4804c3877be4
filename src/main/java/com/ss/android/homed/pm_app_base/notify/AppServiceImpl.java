/*
 * Routes notification-module requests into the main app. Impression events go to the shared log
 * service, URIs are resolved through the scheme entry point, and the current activity is taken
 * from the activity stack. Every method first asks the patch proxy whether a patch handles the
 * call and, if so, returns that result instead of running the body.
 */
package com.ss.android.homed.pm_app_base.notify;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.pi_basemodel.FeatureSwitch;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pi_notification.INotificationRouter;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.homed.shell.applog.LogServiceProxy;

import org.json.JSONObject;

/**
 * 主app对一些基础库和功能的封装实现
 */
public class AppServiceImpl implements INotificationRouter {

    /**
     * Static handle passed to each patch proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void trackImpression(String event, JSONObject jsonObject, ImpressionHelper.ImpressionCallback impressionCallback) {
        if (PatchProxy.proxy(new Object[]{event, jsonObject, impressionCallback}, this, changeQuickRedirect, false, 41111).isSupported) {
            return;
        }
        // Forwards the event name, payload and callback unchanged, with no filtering here.
        LogServiceProxy.get().onEventV3(event, jsonObject, impressionCallback);
    }

    @Override
    public UriHandler resolveUri(Context context, Uri uri) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 41112);
        if (fix.isSupported) {
            return (UriHandler) fix.result;
        }
        return SchemeEntry.open(context, uri);
    }

    @Override
    public UriHandler resolveUriWithLog(Context context, Uri uri, ILogParams logParams) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{context, uri, logParams}, this, changeQuickRedirect, false, 41113);
        if (fix.isSupported) {
            return (UriHandler) fix.result;
        }
        // Same path as resolveUri, but the log parameters are also handed to the scheme entry
        // point.
        return SchemeEntry.open(context, uri, logParams);
    }

    @Override
    public Activity getActivity() {
        PatchProxyResult fix = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41114);
        if (fix.isSupported) {
            return (Activity) fix.result;
        }
        Activity topActivity = ActivityStack2.getTopActivity();
        // The top activity is returned only when it implements FeatureSwitch and reports itself
        // enabled; any other activity, or none at all, yields null, so callers must handle null.
        if ((topActivity instanceof FeatureSwitch) && ((FeatureSwitch) topActivity).isEnabled()) {
            return topActivity;
        }
        return null;
    }
}
