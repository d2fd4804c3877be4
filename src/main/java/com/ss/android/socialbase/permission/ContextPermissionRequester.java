/*
 * Handles permission requests when only a Context is available, so no dialog is shown. It checks
 * each permission with PermissionUtils.hasPermissions and reports the whole request to
 * PermissionCallback2 as granted or denied. The guidance flag, pre-check flag, runnables and the
 * two PermissionCallback arguments are not used.
 */
package com.ss.android.socialbase.permission;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;

import java.util.ArrayList;
import java.util.List;

public class ContextPermissionRequester implements PermissionRequester {

    public static ChangeQuickRedirect changeRedirect;
    private Context context;

    public ContextPermissionRequester(Context context) {
        this.context = context;
    }

    @Override
    public void requestPermissions(boolean showToGuide, boolean isPreCheck, PermissionCallback2 callback, Runnable confirmRunnable, PermissionCallback onGrantedCallback, PermissionCallback onDeniedCallback, Runnable cancelRunnable, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToGuide ? (byte)1 : (byte)0), new Byte(isPreCheck ? (byte)1 : (byte)0), callback, confirmRunnable, onGrantedCallback, onDeniedCallback, cancelRunnable, permissions}, this, changeRedirect, false, 74200).isSupported) {
            return;
        }
        // Without a context or callback the request is dropped and nothing is called.
        if (context == null || callback == null) {
            return;
        }
        List<String> deniedPermissions = getDeniedPermissions(permissions);
        // An empty permissions array yields no denials and so reports granted.
        if (deniedPermissions.isEmpty()) {
            // Both branches pass the full requested array, not just the denied subset. For
            // [CAMERA, RECORD_AUDIO] with only RECORD_AUDIO missing, onDenied receives both.
            callback.onGranted(permissions);
        } else {
            callback.onDenied(permissions);
        }
    }

    private List<String> getDeniedPermissions(String... permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions}, this, changeRedirect, false, 74199);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        // Collects the permissions that are not held, in request order.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermissions(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }
}
