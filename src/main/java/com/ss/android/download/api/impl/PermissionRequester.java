/*
 * Requests runtime permissions from an Activity and relays the outcome to a PermissionCallback. On
 * Android 6.0 (API 23) and later the request is asynchronous, so the callback is stored and the
 * host must forward the Activity's permission result to onPermissionResult, which answers it. On
 * older versions permissions are granted at install time, so the callback fires at once as
 * granted.
 */
package com.ss.android.download.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.config.PermissionHandler;

public class PermissionRequester implements PermissionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the callback from the latest request on API 23 and later; a new request replaces it,
     * so only that request is answered.
     */
    private PermissionCallback callback;

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[] { activity, permissions, callback }, this, changeQuickRedirect, false, 35859).isSupported)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.callback = callback;
            // Every request uses request code 1.
            activity.requestPermissions(permissions, 1);
        } else if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context, permission }, this, changeQuickRedirect, false, 35858);
        // A null context gives false.
        return patchProxyResult.isSupported ? ((Boolean)patchProxyResult.result).booleanValue() : ((context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED));
    }

    @Override
    public void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[] { activity, new Integer(requestCode), permissions, grantResults }, this, changeQuickRedirect, false, 35860).isSupported)
            return;
        // Only the first permission's result decides the outcome; an empty result array, which
        // Android delivers when the request is interrupted, fires no callback.
        if (grantResults.length > 0 && this.callback != null) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                this.callback.onDenied(permissions[0]);
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                this.callback.onGranted();
        }
    }
}
