/*
 * Asks the user for camera and storage access, with an extended set that also adds audio
 * recording, by passing a fixed permission list and the caller's callback to PermissionsRequest.
 */
package com.ss.android.homed.pm_chooser.choose.permission;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

public class PermissionRequester {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Storage write and camera only, for flows that need no audio.
     */
    private static final String[] basicPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    /**
     * Same as the basic set plus microphone access, so one request covers camera capture with
     * sound.
     */
    private static final String[] extendedPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Returns without requesting when PatchProxy reports the call as supported; otherwise the
     * result reaches the caller only through the callback.
     */
    public static void requestBasicPermissions(Activity activity, PermissionCallback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, patchRedirect, true, 43460).isSupported) {
            return;
        }
        PermissionsRequest.with(activity).request(callback, basicPermissions);
    }

    public static void requestExtendedPermissions(Activity activity, PermissionCallback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, patchRedirect, true, 43462).isSupported) {
            return;
        }
        PermissionsRequest.with(activity).request(callback, extendedPermissions);
    }
}
