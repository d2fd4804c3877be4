package com.ss.android.homed.shell.launch;

import android.app.Application;
import android.util.Log;


/**
 * Launch-time setup that runs on the log-service worker once the log service is ready.
 */
public class LaunchInitializer {

    private static volatile boolean initialized;

    public static void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        Log.d("LaunchInitializer", "launch init");
    }
}
