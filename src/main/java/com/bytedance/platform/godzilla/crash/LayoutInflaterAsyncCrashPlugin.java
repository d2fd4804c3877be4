/*
 * Plugin that keeps the application context from init and passes it to
 * LayoutInflaterAsyncCrashOptimizer.fix on start. init has to run before start, or the fix
 * receives a null context.
 */
package com.bytedance.platform.godzilla.crash;

import android.app.Application;
import android.content.Context;

import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.sysoptimizer.LayoutInflaterAsyncCrashOptimizer;

public class LayoutInflaterAsyncCrashPlugin extends Plugin {
    private Context context;
    @Override
    public void init(Application application) {
        super.init(application);
        context = application;
    }

    @Override
    public void start() {
        super.start();
        LayoutInflaterAsyncCrashOptimizer.fix(context);
    }

    @Override
    public String getName() {
        return "LayoutInflaterAsyncCrashPlugin";
    }
}
