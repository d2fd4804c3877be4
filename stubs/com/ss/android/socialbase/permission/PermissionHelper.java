// Stand-in for the permission SDK builder entry (outside code): the builder form of PermissionsHelper.
package com.ss.android.socialbase.permission;

import android.content.Context;

import com.ss.android.socialbase.permission.callback.PermissionCallback2;

/**
 * Builder wraps one PermissionsHelper made from the context and forwards the never-ask handler and
 * request to it.
 */
public class PermissionHelper {
    public static class SilentNeverAskHandler extends PermissionsHelper.SilentNeverAskHandler {
    }

    public static class NeverAskDialogHandler extends PermissionsHelper.NeverAskDialogHandler {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final PermissionsHelper helper;

        Builder(Context context) {
            this.helper = PermissionsHelper.with(context);
        }

        public Builder setNeverAskHandler(PermissionsHelper.NeverAskHandler handler) {
            helper.neverAskHandler(handler);
            return this;
        }

        public void request(PermissionCallback2 callback, String... permissions) {
            helper.request(callback, permissions);
        }
    }
}
