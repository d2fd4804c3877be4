/*
 * Serves permission requests for an Activity through a PermissionFragment attached to it under a
 * fixed tag. The constructor finds or adds that fragment once. requestPermissions then forwards
 * each request to one of two fragment entry points, chosen by showToGuide. Both methods consult
 * PatchProxy.proxy first.
 */
package com.ss.android.socialbase.permission;

import android.app.Activity;
import android.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;

public class ActivityPermissionRequester implements PermissionRequester {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bound once at construction; requesters built for the same activity share this fragment.
     */
    PermissionFragment fragment;

    public ActivityPermissionRequester(Activity activity) {
        fragment = getOrCreateFragment(activity);
    }

    @Override
    public void requestPermissions(boolean showToGuide, boolean isPreCheck, PermissionCallback2 callback, Runnable confirmRunnable, PermissionCallback onGrantedCallback, PermissionCallback onDeniedCallback, Runnable cancelRunnable, String... permissions) {
        // The boolean arguments are passed to the proxy boxed as Byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(showToGuide ? (byte)1 : (byte)0), new Byte(isPreCheck ? (byte)1 : (byte)0), callback, confirmRunnable, onGrantedCallback, onDeniedCallback, cancelRunnable, permissions}, this, changeRedirect, false, 74198).isSupported) {
            return;
        }
        // Without guidance the internal path receives isPreCheck. With guidance the callbacks path
        // is used and isPreCheck is ignored.
        if (!showToGuide) {
            fragment.requestPermissionsInternal(isPreCheck, callback, confirmRunnable, onGrantedCallback, onDeniedCallback, cancelRunnable, permissions);
        } else {
            fragment.requestPermissionsWithCallbacks(callback, confirmRunnable, onGrantedCallback, onDeniedCallback, cancelRunnable, permissions);
        }
    }


    private PermissionFragment getOrCreateFragment(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeRedirect, false, 74197);
        if (proxyResult.isSupported) {
            return (PermissionFragment) proxyResult.result;
        }
        FragmentManager activityFragmentManager = activity.getFragmentManager();
        String key = "HighApiPermissionRequest";
        PermissionFragment existingFragment = (PermissionFragment) activityFragmentManager
                .findFragmentByTag(key);
        if (existingFragment == null) {
            existingFragment = new PermissionFragment();
            // commitAllowingStateLoss lets the fragment be added even after the activity saved its
            // state. executePendingTransactions attaches it at once, so it is usable before the
            // first request and a later lookup by tag finds it.
            activityFragmentManager.beginTransaction()
                    .add(existingFragment, key)
                    .commitAllowingStateLoss();
            activityFragmentManager.executePendingTransactions();
        }
        return existingFragment;
    }
}
