// Stand-in for the permission callback under its older package (outside code): the same contract as callback.PermissionCallback2.
package com.ss.android.socialbase.permission;

public interface PermissionCallback2 extends com.ss.android.socialbase.permission.callback.PermissionCallback2 {
}
