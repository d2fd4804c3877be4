/*
 * Plugin that keeps the application from init and applies receiver crash fixes on start. Which
 * fixes run depends on the platform version.
 */
package com.bytedance.platform.godzilla.crash;

import android.app.Application;
import android.os.Build;

import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.sysoptimizer.HWReceiverCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

public class HWReceiverCrashPlugin extends Plugin {
    private Application application;
    @Override
    public void init(Application application) {
        super.init(application);
        this.application = application;
    }

    @Override
    public void start() {
        super.start();
        // The registration fix runs only on API 22 and 23 (LOLLIPOP_MR1 and M); the fix below runs
        // on every version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            ReceiverRegisterCrashOptimizer.fix(application);
        }
        HWReceiverCrashOptimizer.fix(application);
    }

    @Override
    public String getName() {
        return "HWReceiverCrashPlugin";
    }
}
