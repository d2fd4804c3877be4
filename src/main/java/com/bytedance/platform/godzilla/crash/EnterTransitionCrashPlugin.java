/*
 * Plugin that keeps the application context from init and passes it to
 * EnterTransitionCrashOptimizer.fix on start. init has to run before start, or the fix receives a
 * null context.
 */
package com.bytedance.platform.godzilla.crash;

import android.app.Application;
import android.content.Context;

import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;

public class EnterTransitionCrashPlugin extends Plugin {

    private Context context;
    @Override
    public void init(Application application) {
        super.init(application);
        context = application;
    }

    @Override
    public void start() {
        super.start();
        EnterTransitionCrashOptimizer.fix(context);
    }

    @Override
    public String getName() {
        return "EnterTransitionCrashPlugin";
    }
}
