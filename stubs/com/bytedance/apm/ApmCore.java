// Stand-in for the APM SDK's core state (outside code): the application context and debug flag the monitors read.
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.services.apm.api.IHttpService;

public final class ApmCore {
    private static Context context;
    private static boolean debugMode;
    private static boolean detectRefreshRate;
    private static volatile long startTime;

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

    /** The host's stats provider: none is set here. */
    public static ApmStatsProvider getStatsProvider() {
        return null;
    }

    /** The host app id: none is set here. */
    public static String getHostAppId() {
        return null;
    }

    /** Initialized once the context is set. */
    public static boolean isInitialized() {
        return context != null;
    }

    /** The host's HTTP service: none is set here. */
    public static IHttpService getHttpService() {
        return null;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }
}
