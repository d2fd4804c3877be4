/*
 * Shows a permission hint popup while a runtime permission is requested and dismisses it when
 * onGranted or onDenied is called. onRequest lazily creates one PermissionHintPopupWindow for the
 * activity and reuses it afterwards; only the first permission in the array decides which hint, if
 * any, appears.
 */
package com.ss.android.homed.pm_app_base;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.popupwindow.PermissionHintPopupWindow;

public class PermissionHintHandler implements com.evsaria.android.utils.permission.PermissionRequestHelper.HintListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Activity activity;
    /**
     * Null until the first non-empty onRequest; onGranted and onDenied check for null because they
     * may run before any window exists.
     */
    PermissionHintPopupWindow permissionHintWindow;

    public PermissionHintHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequest(String... strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, this, patchRedirect, false, 39362).isSupported) {
            return;
        }
        // Only the first entry is checked: a request for phone state and then location shows the
        // phone hint, and any other permission creates the window but shows nothing.
        if (strArr != null && strArr.length > 0) {
            if (this.permissionHintWindow == null) {
                this.permissionHintWindow = new PermissionHintPopupWindow(this.activity);
            }
            if (TextUtils.equals(strArr[0], "android.permission.READ_PHONE_STATE")) {
                this.permissionHintWindow.show(PermissionHintPopupWindow.PermissionType.PHONE_STATE);
            } else if (TextUtils.equals(strArr[0], "android.permission.ACCESS_FINE_LOCATION")) {
                this.permissionHintWindow.show(PermissionHintPopupWindow.PermissionType.LOCATION);
            }
        }
    }

    @Override
    public void onGranted(String... strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, this, patchRedirect, false, 39361).isSupported) {
            return;
        }
        if (this.permissionHintWindow != null) {
            this.permissionHintWindow.dismiss();
        }
        if (strArr != null && strArr.length > 0) {
            if (TextUtils.equals(strArr[0], "android.permission.ACCESS_FINE_LOCATION")) {
            }
        }
    }

    @Override
    public void onDenied(String... strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, this, patchRedirect, false, 39363).isSupported) {
            return;
        }
        if (this.permissionHintWindow != null) {
            this.permissionHintWindow.dismiss();
        }
    }
}
