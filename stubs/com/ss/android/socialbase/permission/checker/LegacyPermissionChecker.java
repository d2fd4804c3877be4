// Stand-in for the permission SDK's pre-23 checker (outside code): install-time permissions, held when the manifest asks for them.
package com.ss.android.socialbase.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;

public class LegacyPermissionChecker implements PermissionChecker {
    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
