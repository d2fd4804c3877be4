// Stand-in for the short-form permission callback (outside code): a = granted, b = denied (nothing by default).
package com.ss.android.socialbase.a.b;

import com.ss.android.socialbase.permission.callback.PermissionCallback2;

public interface c extends PermissionCallback2 {
    void a(String... permissions);

    default void b(String... permissions) {
    }

    @Override
    default void onGranted(String... permissions) {
        a(permissions);
    }

    @Override
    default void onDenied(String... permissions) {
        b(permissions);
    }

    @Override
    default void onPermissionsGranted(String... permissions) {
        a(permissions);
    }

    @Override
    default void onPermissionsDenied(String... permissions) {
        b(permissions);
    }
}
