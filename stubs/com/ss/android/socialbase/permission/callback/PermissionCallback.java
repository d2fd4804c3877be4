// Stand-in for the permission SDK's rationale strategy (outside code): shows why permissions are asked and answers through the RationaleCallback.
package com.ss.android.socialbase.permission.callback;

import android.app.Activity;

public interface PermissionCallback {
    void showRationale(Activity activity, RationaleCallback callback, String[] requested, String[] denied);
}
