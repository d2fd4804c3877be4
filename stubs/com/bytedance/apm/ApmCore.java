// Stand-in for the APM SDK's core state (outside code): the application context and debug flag the monitors read.
package com.bytedance.apm;

import android.content.Context;

public final class ApmCore {
    private static Context context;
    private static boolean debugMode;
    private static boolean detectRefreshRate;

    private ApmCore() {
    }

    public static void setContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Whether the refresh-rate detection switch is on (off unless the host turns it on). */
    public static boolean shouldDetectRefreshRate() {
        return detectRefreshRate;
    }

    /** Real-time memory collection: off here. */
    public static boolean isRealTimeMemEnabled() {
        return false;
    }

    /** Whether memory collection stops in the background: off here. */
    public static boolean isStopWhenBackground() {
        return false;
    }
}
