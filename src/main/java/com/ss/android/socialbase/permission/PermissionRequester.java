/*
 * Common entry point through which callers ask for runtime permissions, with callbacks and
 * runnables for the outcome.
 */
package com.ss.android.socialbase.permission;

import com.ss.android.socialbase.permission.callback.PermissionCallback;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;

public interface PermissionRequester {
    /**
     * The activity implementation goes through a fragment, while the context implementation only
     * checks and reports.
     */
    void requestPermissions(boolean showToGuide, boolean isPreCheck, PermissionCallback2 callback, Runnable confirmRunnable, PermissionCallback onGrantedCallback, PermissionCallback onDeniedCallback, Runnable cancelRunnable, String... permissions);
}
