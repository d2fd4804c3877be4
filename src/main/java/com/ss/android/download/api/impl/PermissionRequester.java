package com.ss.android.download.api.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.config.PermissionHandler;

/**
 * Holds one callback. A second request before the result arrives replaces the first callback.
 */
public class PermissionRequester implements PermissionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PermissionCallback callback;

    @Override
    public void requestPermissions(Activity paramActivity, String[] paramArrayOfString, PermissionCallback paramPermissionCallback) {
        if (PatchProxy.proxy(new Object[] { paramActivity, paramArrayOfString, paramPermissionCallback }, this, changeQuickRedirect, false, 35859).isSupported)
            return;
        // Below API 23 nothing is requested, granted is reported at once and the callback is not
        // stored.
        if (Build.VERSION.SDK_INT >= 23) {
            this.callback = paramPermissionCallback;
            // The request code is always 1, and onPermissionResult does not check it.
            paramActivity.requestPermissions(paramArrayOfString, 1);
        } else if (paramPermissionCallback != null) {
            paramPermissionCallback.onGranted();
        }
    }

    @Override
    public boolean hasPermission(Context paramContext, String paramString) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramContext, paramString }, this, changeQuickRedirect, false, 35858);
        // A null context gives false. 0 is PackageManager.PERMISSION_GRANTED.
        return patchProxyResult.isSupported ? ((Boolean)patchProxyResult.result).booleanValue() : ((paramContext != null && ContextCompat.checkSelfPermission(paramContext, paramString) == 0));
    }

    @Override
    public void onPermissionResult(Activity paramActivity, int paramInt, String[] paramArrayOfString, int[] paramArrayOfint) {
        if (PatchProxy.proxy(new Object[] { paramActivity, new Integer(paramInt), paramArrayOfString, paramArrayOfint }, this, changeQuickRedirect, false, 35860).isSupported)
            return;
        // Only the first permission's result is read. An empty result reports neither outcome, and
        // the callback is kept afterwards.
        if (paramArrayOfint.length > 0 && this.callback != null) {
            if (paramArrayOfint[0] == -1) {
                this.callback.onDenied(paramArrayOfString[0]);
                return;
            }
            if (paramArrayOfint[0] == 0)
                this.callback.onGranted();
        }
    }
}
