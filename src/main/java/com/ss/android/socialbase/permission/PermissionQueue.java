/*
 * Keeps one shared list of requests waiting on a set of permissions and completes them when
 * another request reports those permissions granted. PermissionRequest2.complete calls
 * dispatchGranted with its full list. Each pending entry whose non-empty permissions all appear in
 * that list gets onGranted and is then removed.
 */
package com.ss.android.socialbase.permission;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;

import java.util.ArrayList;
import java.util.List;

public class PermissionQueue {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object; the
     * lock is taken only while instance is still null.
     */
    private static volatile PermissionQueue instance;

    private PermissionQueue() {
    }

    public static PermissionQueue getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 74228);
        if (proxyResult.isSupported) {
            return (PermissionQueue) proxyResult.result;
        }
        if (instance == null) {
            synchronized (PermissionQueue.class) {
                if (instance == null) {
                    instance = new PermissionQueue();
                }
            }
        }
        return instance;
    }

    private List<PendingRequest> pendingRequests = new ArrayList<>();

    public void dispatchGranted(String[] permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeRedirect, false, 74232).isSupported) {
            return;
        }
        // Null or empty input, or an empty queue, returns without notifying anyone.
        if (permissions == null ||
                permissions.length == 0 ||
                pendingRequests.size() <= 0) {
            return;
        }
        // Matches are collected first and removed after the loop, so removal cannot shift indexes
        // while the list is walked. The removal block locks on the list itself.
        List<PendingRequest> matchedRequest = new ArrayList<>();
        for (int i = 0; i < pendingRequests.size(); i++) {
            PendingRequest request = pendingRequests.get(i);
            if (request != null) {
                if (request.matchesPermissions(permissions)) {
                    request.notifyCallback();
                    matchedRequest.add(request);
                }
            }
        }
        if (matchedRequest.size() > 0) {
            synchronized (pendingRequests) {
                for (PendingRequest request : matchedRequest) {
                    pendingRequests.remove(request);
                }
            }
        }
    }

    private class PendingRequest {
        public static ChangeQuickRedirect changeRedirect;
        public PermissionCallback2 grantCallback;
        private String[] permissions;

        public void notifyCallback() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 74226).isSupported) {
                return;
            }
            if (grantCallback != null) {
                grantCallback.onGranted(permissions);
            }
        }

        /**
         * Returns true only when every non-empty own permission appears among the non-empty given
         * ones; extra given permissions do not matter. Example: own {CAMERA, RECORD_AUDIO} checked
         * against {CAMERA} fails on RECORD_AUDIO, while against {CAMERA, RECORD_AUDIO, READ_SMS}
         * it matches.
         */
        public boolean matchesPermissions(String ... permissions) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions}, this, changeRedirect, false, 74227);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // This flag turns true when a permission is missing, hence the negated return.
            boolean allMatched = false;
            // Null or empty arrays on either side never match. If every own entry is an empty
            // string, nothing is checked and the result is true.
            if (permissions == null || permissions.length == 0 || this.permissions == null || this.permissions.length == 0) {
                return false;
            }
            for (int i = 0; i < this.permissions.length; i++) {
                String permission = this.permissions[i];
                if (TextUtils.isEmpty(permission)) {
                    continue;
                }
                boolean matched = false;
                for (int j = 0; j < permissions.length; j++) {
                    String other = permissions[j];
                    if (!TextUtils.isEmpty(other)) {
                        if (permission.equals(other)) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (!matched) {
                    allMatched = true;
                    break;
                }
            }
            return !allMatched;
        }

    }

}
