// Stand-in for the download SDK's permission result callback (outside code).
package com.ss.android.download.api.config;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
