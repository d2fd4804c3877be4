package com.ss.android.homed.pm_app_base.initwork.godzilla;

import android.app.Application;
import android.util.Log;

import com.bytedance.platform.godzilla.plugin.Plugin;
import com.bytedance.platform.godzilla.plugin.StartType;

/**
 * The app's own Godzilla plugin, always added last by GodzillaBootstrap. It records when the
 * optimizer set is initialized and started, including the later REGISTER_EXCEPTION start.
 */
public class AppGodzillaPlugin extends Plugin {
    private static final String TAG = "godzilla";

    @Override
    public void init(Application application) {
        super.init(application);
        Log.i(TAG, getName() + " init");
    }

    @Override
    public void start() {
        super.start();
        Log.i(TAG, getName() + " start");
    }

    @Override
    public void start(StartType type) {
        super.start(type);
        Log.i(TAG, getName() + " start " + type);
    }

    @Override
    public String getName() {
        return "AppGodzillaPlugin";
    }
}
