package com.bytedance.apm6.foundation.context;

import android.app.Application;

/**
 * The APM context: the application APM runs in and the debug switch; the host sets them when it
 * starts APM.
 */
public class ApmContext {
    private static volatile Application application;
    private static volatile boolean debugMode;
    private static volatile ApmInitConfig initConfig;
    private static volatile long initTime;
    private static volatile long startTime;

    /** Takes the application and the process name from the host's config. */
    public static void init(ApmInitConfig config) {
        initConfig = config;
        application = (Application) config.getAppContext().getApplicationContext();
    }

    public static void setInitTime(long time) {
        initTime = time;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    /** The main process has no ":" suffix in its name; an unknown name counts as the main process. */
    public static boolean isMainProcess() {
        String processName = initConfig == null ? null : initConfig.getProcessName();
        return processName == null || !processName.contains(":");
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
