/*
 * Static helpers around the package manager and activity starts: launching another app, checking
 * whether a package is installed or an intent can be handled, and opening the phone dialer. The
 * helpers are independent and share no state. Each one first hands its arguments to the patch
 * proxy and returns the proxy's result when the call is reported as supported. isPackageInstalled
 * and dialPhone catch exceptions, returning false or doing nothing instead of throwing.
 */
package com.ss.android.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class IntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent getLaunchIntent(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 33112);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Null when the package is not installed or has no launcher activity, and the caller gets
        // that null back unchanged.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(launchIntent != null){
            if (!launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                Logger2.debug("ToolUtils", "add category LAUNCHER in launch intent");
            }

            launchIntent.setPackage(null);
            // NEW_TASK lets the intent be started from a context that is not an Activity.
            // RESET_TASK_IF_NEEDED is applied when the target task is brought forward.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return launchIntent;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkg}, null, changeQuickRedirect, true, 33114);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // The lookup throws for an unknown package, and the catch turns that into false. A
            // null context or empty name yields false without any lookup.
            PackageInfo info = pm.getPackageInfo(pkg, 16777216);
            return info != null ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 33115);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (intent == null) {
            return false;
        } else {
            // MATCH_DEFAULT_ONLY counts only activities that accept the default category. A null
            // or empty list gives false.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return resolveInfos != null && resolveInfos.size() > 0;
        }
    }

    /**
     * 打开拨号界面
     * @param context
     * @param phoneStr
     */
    public static void dialPhone(Context context, String phoneStr) {
        if (PatchProxy.proxy(new Object[]{context, phoneStr}, null, changeQuickRedirect, true, 33111).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(phoneStr)) {
            return;
        }
        try {
            // The number is URI-encoded so characters such as '#' or spaces stay part of the tel:
            // URI. ACTION_DIAL only opens the dialer with the number filled in and does not place
            // the call.
            Uri uri = Uri.parse("tel:" + Uri.encode(phoneStr));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // Starting an activity from a non-Activity context needs NEW_TASK. Any start failure,
            // such as no dialer being present, is silently ignored.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
