/*
 * Asks for the app's first-launch permissions, location first and phone state after a refusal, and
 * records success in a shared-preferences flag. requestInitialPermissions checks the flag, then
 * hands location to requestPermissions inside a callback that passes each outcome on to the
 * caller. A grant sets the flag, while a denial or permanent denial goes on to request phone state
 * with the caller's own callback. requestPermissions drives PermissionsRequest and maps its two
 * outcomes onto the three-way PermissionCallback.
 */
package com.evsaria.android.utils.permission;

import android.Manifest;
import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

/**
 * App在第一次启动时需要申请的权限
 */
public class InitialPermissionRequester {
    /**
     * Hook read by PatchProxy.proxy at the top of each method; when the proxy reports the call as
     * supported, the method returns its result instead of running the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final InitialPermissionRequester INSTANCE = new InitialPermissionRequester();
    private static final String[] REQUIRED_PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static InitialPermissionRequester getInstance() {
        return INSTANCE;
    }

    private InitialPermissionRequester() {}

    private boolean hasRequestedInitialPermissions() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82338);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A missing entry reads as false, so a fresh install counts as not yet asked.
        return SharedPrefsCache.getBoolean("default_app_sp", "HAS_REQUEST_INITIAL_PERMISSIONS", false);
    }

    /**
     * 申请权限
     */
    public void requestInitialPermissions(final Activity activity, final PermissionCallback callback) {

        if (PatchProxy.proxy(new Object[]{activity, callback}, this, patchRedirect, false, 82337).isSupported) {
            return;
        }

        if (hasRequestedInitialPermissions()) {
            return;
        }

        // Location is the only permission asked at this step; the wrapper decides what follows
        // from its outcome.
        requestPermissions(activity, new PermissionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onGranted(String... permissions) {

                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82333).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onGranted(permissions);
                }
                // The flag is written after the caller's callback and only on this path, so a
                // refusal leaves it false and the next call asks for location again.
                SharedPrefsCache.putBoolean("default_app_sp", "HAS_REQUEST_INITIAL_PERMISSIONS", true);
            }

            @Override
            public void onDenied(String... permissions) {

                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82332).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onDenied(permissions);
                }
                // Phone state is requested with the caller's callback itself, so its outcome never
                // reaches this wrapper and never sets the flag.
                requestPermissions(activity, callback, Manifest.permission.READ_PHONE_STATE);
            }

            @Override
            public void onPermanentlyDenied(String... permissions) {

                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82334).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onPermanentlyDenied(permissions);
                }
                requestPermissions(activity, callback, Manifest.permission.READ_PHONE_STATE);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 申请权限
     * @param activity 用户申请权限的activity
     * @param callback 用户申请权限的回调
     * @param permissions 要申请的权限
     */
    private void requestPermissions(final Activity activity, final PermissionCallback callback, final String ... permissions) {

        if (PatchProxy.proxy(new Object[]{activity, callback, permissions}, this, patchRedirect, false, 82339).isSupported) {
            return;
        }

        try {
            // With no live activity or window nothing is requested and no callback fires.
            if (activity != null && !activity.isDestroyed() && activity.getWindow() != null) {
                PermissionsRequest.with(activity).blockReason(0x01).isShowNeverAskDialog(false).
                        request(new PermissionCallback2() {

                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onGranted(String... permissions) {

                                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82335).isSupported) {
                                    return;
                                }

                                if (callback != null) {
                                    callback.onGranted(permissions);
                                }
                            }

                            @Override
                            public void onDenied(String... permissions) {

                                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82336).isSupported) {
                                    return;
                                }

                                if (callback != null) {
                                    // The library's denial is reported as permanent, so this
                                    // wrapper never calls onDenied.
                                    callback.onPermanentlyDenied(permissions);
                                }
                            }
                        }, permissions);
            }
        } catch (Throwable throwable) {
            // A throw while building or sending the request is printed and swallowed, and the
            // caller gets no callback.
            throwable.printStackTrace();
        }
    }

    /**
     * 权限申请的结果回调
     */
    public interface PermissionCallback {
        void onGranted(String ...permissions);

        void onDenied(String ...permissions);

        void onPermanentlyDenied(String ...permissions);
    }
}
