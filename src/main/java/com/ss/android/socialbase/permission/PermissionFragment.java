/*
 * Runs an Android runtime permission request from a platform Fragment and, when permissions stay
 * denied, sends the user to a system settings screen and checks again when they return. A
 * PermissionRequest2 carries a request's permissions and callbacks. Caller-supplied strategies
 * show a rationale and answer through a RationaleCallback, whose confirm starts either the runtime
 * dialog or the settings chain. Waiting requests sit in two SparseArrayCompat maps keyed by codes
 * taken from the permissions' hash, one read by onRequestPermissionsResult and one by
 * onActivityResult, and each entry is removed when its answer arrives. Success goes to the grant
 * callback and to PermissionQueue, and a denial goes to the callback's onDenied. Most methods
 * first pass their arguments to PatchProxy.proxy and return at once when its result reports
 * isSupported.
 */
package com.ss.android.socialbase.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SparseArrayCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.ss.android.socialbase.permission.callback.RationaleCallback;
import com.ss.android.socialbase.permission.settings.PermissionSettingsIntents;

import java.util.List;

public class PermissionFragment extends Fragment {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Runtime-dialog requests keyed by getRequestCode, stored just before requestPermissions and
     * taken out in onRequestPermissionsResult.
     */
    SparseArrayCompat<PermissionRequest2> pendingRequests = new SparseArrayCompat<>();
    /**
     * Settings-screen requests keyed by getResultCode, stored only after startActivityForResult
     * returns without throwing, and taken out in onActivityResult.
     */
    SparseArrayCompat<PermissionRequest2> pendingSettingsRequests = new SparseArrayCompat<>();

    /**
     * Entry point for a normal request. The ignoreDenial argument is stored as directCallback, not
     * as the request's ignoreDenial field, which stays false here, so it only decides whether
     * handlePermissionResult may offer the settings rationale after a denial.
     */
    void requestPermissionsInternal(boolean ignoreDenial, PermissionCallback2 grantCallback,
                                    Runnable beforeRequest,
                                    PermissionCallback requestStrategy, PermissionCallback settingsStrategy,
                                    Runnable afterSettings, String ... permissions) {
        if (PatchProxy.proxy(new Object[]{new Byte(ignoreDenial ? (byte) 1 : (byte) 0), grantCallback, beforeRequest, requestStrategy, settingsStrategy, afterSettings, permissions}, this, changeRedirect, false, 74211).isSupported) {
            return;
        }
        Log.d("PermissionFragment4", "requestPermissions: ");
        // The six-argument constructor leaves ignoreDenial false.
        PermissionRequest2 request = new PermissionRequest2(permissions,
                beforeRequest,
                grantCallback, requestStrategy, afterSettings, settingsStrategy);
        request.directCallback = ignoreDenial;
        // Checks the whole list; if nothing is denied, complete(false) reports the grant without
        // running beforeRequest or afterSettings.
        List<String> denied = PermissionUtils.getDeniedPermissions(getActivity(), request.getPermissions());
        if (denied.size() == 0) {
            request.complete(false);
            return;
        }
        // beforeRequest runs only when at least one permission is still missing.
        beforeRequest.run();
        // When WRITE_APN_SETTINGS is the only denied permission, the runtime dialog is skipped and
        // the settings rationale is shown directly; any other mix, even one that includes it, goes
        // through the request strategy.
        if (denied.size() == 1 &&
                !TextUtils.isEmpty(denied.get(0)) &&
                denied.get(0).equals("android.permission.WRITE_APN_SETTINGS")) {
            requestWithRationale(request, denied.toArray(new String[denied.size()]));
            return;
        }
        // Only the denied subset is passed on, so the dialog asks for those alone while
        // request.permissions still holds the full list.
        requestByStrategy(request, denied.toArray(new String[denied.size()]));
    }

    /**
     * Goes straight to the settings chain with ignoreDenial set. It does not check current grants,
     * show a rationale or run beforeRequest.
     */
    void requestPermissionsWithCallbacks(PermissionCallback2 grantCallback,
                                         Runnable beforeRequest,
                                         PermissionCallback requestStrategy, PermissionCallback settingsStrategy,
                                         Runnable afterSettings, String ... permissions) {
        if (PatchProxy.proxy(new Object[]{grantCallback, beforeRequest, requestStrategy, settingsStrategy, afterSettings, permissions}, this, changeRedirect, false, 74225).isSupported) {
            return;
        }
        Log.d("PermissionFragment4", "requestPermissions: ");
        PermissionRequest2 request = new PermissionRequest2(permissions,
                beforeRequest,
                grantCallback, requestStrategy, afterSettings, settingsStrategy, true);
        dispatchRequest(request);
    }

    /**
     * Shows the request strategy's rationale. Confirming opens the runtime dialog for the given
     * subset, and cancelling reports onDenied without any dialog.
     */
    private void requestByStrategy(final PermissionRequest2 request, final String[] permissions) {
        if (PatchProxy.proxy(new Object[]{request, permissions}, this, changeRedirect, false, 74216).isSupported) {
            return;
        }
        final RationaleCallback callback = new RationaleCallback() {
            public static ChangeQuickRedirect changeRedirect;
            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74201).isSupported) {
                    return;
                }
                doRequestPermissions(request, permissions);
            }


            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74202).isSupported) {
                    return;
                }
                request.notifyGranted();
            }
        };
        request.requestByStrategy(getActivity(), callback, permissions);
    }

    private void doRequestPermissions(PermissionRequest2 request, String[] permissions) {
        if (PatchProxy.proxy(new Object[]{request, permissions}, this, changeRedirect, false, 74218).isSupported) {
            return;
        }

        // request permissions.
        int requestCode = request.getRequestCode();
        Log.d("PermissionFragment4", "doRequestPermissions: requestCode = " + requestCode);
        // The entry must be in place before the dialog is requested, because
        // onRequestPermissionsResult finds the request only through this key. A later request with
        // the same code replaces this one.
        pendingRequests.put(requestCode, request);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeRedirect, false, 74214).isSupported) {
            return;
        }
        Log.d("PermissionFragment4", "onRequestPermissionsResult: requestCode = " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Get, then remove, so each code is answered once; results for codes not stored here are
        // ignored.
        PermissionRequest2 request = pendingRequests.get(requestCode);
        pendingRequests.remove(requestCode);
        if (request != null) {
            handlePermissionResult(permissions, request);
        }
    }

    /**
     * Rechecks every permission of the request rather than reading grantResults, so a permission
     * granted some other way still counts.
     */
    private void handlePermissionResult(String[] permissions, PermissionRequest2 request) {
        if (PatchProxy.proxy(new Object[]{permissions, request}, this, changeRedirect, false, 74217).isSupported) {
            return;
        }
        List<String> denied = PermissionUtils.getDeniedPermissions(getActivity(), request.getPermissions());
        if (denied.isEmpty()) {
            request.complete(false);
        } else {
            // The names returned by the platform, not request.permissions, decide whether settings
            // can be opened.
            boolean canOpenSetting = PermissionUtils.canOpenSettings(getActivity(), permissions);
            // Settings handling is considered only when ignoreDenial is set or canOpenSettings
            // returns false. When canOpenSettings is true and ignoreDenial is false, the denial is
            // reported at once. Example: ignoreDenial false, canOpenSetting false, app settings
            // intent available and directCallback false lead to the settings rationale.
            if (request.ignoreDenial || !canOpenSetting) {
                // check setting available.
                if (PermissionSettingsIntents.isAppSettingIntentUnavailable(getActivity())) {
                    Log.d("PermissionFragment4", "afterPermissionRequest: AppSettingIntent is not avaliable.");
                    request.notifyGranted();

                    return;
                }
                // after deny. go to settings.
                if (!request.directCallback) {
                    requestWithRationale(request, denied.toArray(new String[denied.size()]));
                } else {
                    request.notifyGranted();
                }
            } else {
                request.notifyGranted();
            }
        }
    }

    /**
     * Shows the settings strategy's rationale for the permissions still denied. Confirming enters
     * dispatchRequest, and cancelling reports onDenied.
     */
    private void requestWithRationale(final PermissionRequest2 request, final String[] permissions) {
        if (PatchProxy.proxy(new Object[]{request, permissions}, this, changeRedirect, false, 74220).isSupported) {
            return;
        }
        final RationaleCallback callback =  new RationaleCallback() {
            public static ChangeQuickRedirect changeRedirect;
            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74203).isSupported) {
                    return;
                }
                // go to settings.
                dispatchRequest(request);
            }


            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74204).isSupported) {
                    return;
                }
                request.notifyGranted();
            }
        };
        request.requestBySettingsStrategy(getActivity(), callback, permissions);

    }

    /**
     * Chooses the settings screen and the code its result will come back under. That code is the
     * high half of the hash, while the runtime dialog uses the low half.
     */
    private void dispatchRequest(PermissionRequest2 request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeRedirect, false, 74212).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        int settingsCode = request.getResultCode();
        // check is write_setting permission.
        if (request.permissions.length == 1 &&
                request.permissions[0].equals("android.permission.WRITE_SETTINGS")) {
            // do write settings.
            startWriteSettings(request, settingsCode);
            return;
        }

        startOriginSettings(request, settingsCode);
    }

    /**
     * If the write-settings screen cannot be opened, the denial is reported. If launching throws,
     * the stack trace is printed and nothing is stored or reported.
     */
    private void startWriteSettings(PermissionRequest2 request, int settingsCode) {
        if (PatchProxy.proxy(new Object[]{request, new Integer(settingsCode)}, this, changeRedirect, false, 74219).isSupported) {
            return;
        }
        try {
            if (PermissionSettingsIntents.canOpenWriteSettings(getActivity())) {
                startActivityForResult(PermissionSettingsIntents.getWriteSettingsIntent(getActivity()), settingsCode);
                // Stored only after the launch returns, so a launch that throws leaves no pending
                // entry.
                pendingSettingsRequests.put(settingsCode, request);
            } else {
                request.notifyGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the chain: an unavailable screen or a launch exception both fall through to
     * startAppInfoSettings with the same code.
     */
    private void startOriginSettings(final PermissionRequest2 request, int settingsCode) {
        if (PatchProxy.proxy(new Object[]{request, new Integer(settingsCode)}, this, changeRedirect, false, 74222).isSupported) {
            return;
        }
        try {
            if (PermissionSettingsIntents.canOpenOriginSettings(getActivity())) {
                startActivityForResult(PermissionSettingsIntents.getOriginSettingsIntent(getActivity()), settingsCode);
                pendingSettingsRequests.put(settingsCode, request);
            } else {
                startAppInfoSettings(request, settingsCode);
            }
        } catch (Exception e) {
            startAppInfoSettings(request, settingsCode);
            Log.e("PermissionFragment4", "go to origin setting error");
        }

    }

    /**
     * Second step: it falls through to startFallbackSettings in the same two cases.
     */
    private void startAppInfoSettings(final PermissionRequest2 request, int settingsCode) {
        if (PatchProxy.proxy(new Object[]{request, new Integer(settingsCode)}, this, changeRedirect, false, 74215).isSupported) {
            return;
        }
        try {
            if (PermissionSettingsIntents.canOpenAppInfo(getActivity())) {
                startActivityForResult(PermissionSettingsIntents.getAppInfoIntent(getActivity()), settingsCode);
                pendingSettingsRequests.put(settingsCode, request);
            } else {
                startFallbackSettings(request, settingsCode);
            }
        } catch (Exception e) {
            startFallbackSettings(request, settingsCode);
            Log.e("PermissionFragment4", "go to app info error");
        }

    }

    /**
     * Last step, with no further fallback: on an exception only an error is logged, so no callback
     * follows for this request.
     */
    private void startFallbackSettings(final PermissionRequest2 request, int settingsCode) {
        if (PatchProxy.proxy(new Object[]{request, new Integer(settingsCode)}, this, changeRedirect, false, 74223).isSupported) {
            return;
        }
        try {
            // nothing else available, open the default settings.
            startActivityForResult(PermissionSettingsIntents.getDefaultSettingsIntent(getActivity()), settingsCode);
            pendingSettingsRequests.put(settingsCode, request);
        } catch (Exception e) {
            Log.e("PermissionFragment4", "go to origin setting error");
        }

    }

    /**
     * resultCode and data are ignored; the outcome is read from the current permission state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeRedirect, false, 74221).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        PermissionRequest2 request = pendingSettingsRequests.get(requestCode);
        pendingSettingsRequests.remove(requestCode);
        if (request != null) {
            // complete(true) also runs afterSettings, which no other path does; otherwise onDenied
            // is reported.
            if (PermissionUtils.hasPermissions(getActivity(), request.permissions)) {
                request.complete(true);
            } else {
                request.notifyGranted();
            }
        }
    }

    /**
     * Holds one request's full permission list, its flags and its callbacks, and derives both
     * request codes from the list's hash.
     */
    private static class PermissionRequest2 {
        public static ChangeQuickRedirect changeRedirect;
        public String[] permissions;
        /**
         * When true, a denial after the runtime dialog is reported directly instead of offering
         * settings.
         */
        public boolean directCallback;
        private PermissionCallback2 grantCallback;
        private PermissionCallback requestStrategy;
        private PermissionCallback settingsStrategy;
        /**
         * Set only by the seven-argument constructor; when it is true, handlePermissionResult
         * enters the settings branch whatever canOpenSettings returns.
         */
        public boolean ignoreDenial;

        Runnable beforeRequest;
        Runnable afterSettings;

        public PermissionRequest2(String[] permissions, Runnable beforeRequest, PermissionCallback2 grantCallback, PermissionCallback requestStrategy, Runnable afterSettings, PermissionCallback settingsStrategy) {
            this.permissions = permissions;
            this.beforeRequest = beforeRequest;
            this.afterSettings = afterSettings;
            this.grantCallback = grantCallback;
            this.requestStrategy = requestStrategy;
            this.settingsStrategy = settingsStrategy;
        }

        public PermissionRequest2(String[] permissions, Runnable beforeRequest, PermissionCallback2 grantCallback,
                                  PermissionCallback requestStrategy, Runnable afterSettings, PermissionCallback settingsStrategy,
                                  boolean ignoreDenial) {
            this(permissions, beforeRequest, grantCallback, requestStrategy, afterSettings, settingsStrategy);
            this.ignoreDenial = ignoreDenial;
        }

        /**
         * Reports success to grantCallback, then lets PermissionQueue notify other waiters whose
         * permissions all appear in this list. afterRequest is true only when called from
         * onActivityResult, and then afterSettings also runs.
         */
        public void complete(boolean afterRequest) {
            if (PatchProxy.proxy(new Object[]{new Byte(afterRequest ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 74208).isSupported) {
                return;
            }
            grantCallback.onGranted(permissions);
            PermissionQueue.getInstance().dispatchGranted(permissions);
            if (afterRequest) {
                afterSettings.run();
            }
        }

        /**
         * Despite its name, this reports a denial through onDenied with the full list.
         */
        public void notifyGranted() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74209).isSupported) {
                return;
            }
            grantCallback.onDenied(permissions);
        }

        /**
         * The strategy receives both the full list and the subset still denied.
         */
        public void requestByStrategy(Activity activity, RationaleCallback callback, String[] permissions) {
            if (PatchProxy.proxy(new Object[]{activity, callback, permissions}, this, changeRedirect, false, 74205).isSupported) {
                return;
            }
            this.requestStrategy.showRationale(activity, callback, this.permissions, permissions);
        }

        public void requestBySettingsStrategy(Activity activity, RationaleCallback callback, String[] permissions) {
            if (PatchProxy.proxy(new Object[]{activity, callback, permissions}, this, changeRedirect, false, 74206).isSupported) {
                return;
            }
            this.settingsStrategy.showRationale(activity, callback, this.permissions, permissions);
        }

        public String[] getPermissions() {
            return permissions;
        }

        /**
         * Low 16 bits of the hash. Example: if hashAll returned 0x12345678, the request code would
         * be 0x5678 (22136).
         */
        public int getRequestCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74210);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return HashUtils.hashAll(permissions) & 0xFFFF;
        }

        /**
         * High 16 bits moved down; the unsigned shift keeps the result between 0 and 65535. For
         * the same example hash 0x12345678, the result code would be 0x1234 (4660).
         */
        public int getResultCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74207);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return (HashUtils.hashAll(permissions) & 0xFFFF0000) >>> 16;
        }
    }
}
