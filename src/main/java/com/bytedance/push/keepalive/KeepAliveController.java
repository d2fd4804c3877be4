/*
 * Contract for a keep-alive implementation: checking a package, starting with a context and
 * handler, and reading or setting its enabled flag.
 */
package com.bytedance.push.keepalive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

public interface KeepAliveController {
    boolean checkPackage(Context context, String packageName) throws PackageManager.NameNotFoundException;

    void start(Context context, Handler handler);

    void setEnabled(Context context, boolean enabled);

    boolean isEnabled();
}
