// Stand-in for the permission SDK's checker contract (outside code): whether all the permissions are held.
package com.ss.android.socialbase.permission.checker;

import android.content.Context;

public interface PermissionChecker {
    boolean hasPermissions(Context context, String... permissions);
}
