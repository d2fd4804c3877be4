// Stand-in for the download SDK's permission handler contract (outside code): the host asks for and checks runtime permissions.
package com.ss.android.download.api.config;

import android.app.Activity;
import android.content.Context;

public interface PermissionHandler {
    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    boolean hasPermission(Context context, String permission);

    void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
