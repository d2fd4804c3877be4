package com.bytedance.apm6.foundation.context;

import android.app.Application;

/**
 * The APM context: the application APM runs in and the debug switch; the host sets them when it
 * starts APM.
 */
public class ApmContext {
    private static volatile Application application;
    private static volatile boolean debugMode;

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
