// Stand-in for the permission SDK's runtime checker (outside code): API 23+ grant state from the package manager.
package com.ss.android.socialbase.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;

public class MarshmallowPermissionChecker implements PermissionChecker {
    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
