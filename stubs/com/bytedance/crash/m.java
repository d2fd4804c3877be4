// Stand-in for the crash SDK entry (outside code): init installs a handler that logs uncaught exceptions to android.util.Log, then hands them on.
package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

public class m {
    private static volatile boolean sInstalled;
    static volatile Context sContext;

    /** Early attach from the Application. */
    public static void a(Context context) {
        sContext = context;
    }

    /** Starts crash capture; the params object describes the app and is kept as given. */
    public static void a(Context context, Object commonParams, boolean javaCrash, boolean nativeCrash, boolean anr) {
        sContext = context;
        if (!javaCrash || sInstalled) return;
        synchronized (m.class) {
            if (sInstalled) return;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    Log.e("CrashReport", "uncaught exception in " + t.getName(), e);
                    if (previous != null) previous.uncaughtException(t, e);
                }
            });
            sInstalled = true;
        }
    }
}
