// Stand-in for the crash SDK entry (outside code): init installs a handler that logs uncaught exceptions to android.util.Log, then hands them on.
package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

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

    static final Map<String, String> sTags = new HashMap<>();
    static final Map<Integer, String> sRevisions = new HashMap<>();

    /** Tags attached to every later report. */
    public static synchronized void a(Map<? extends String, ? extends String> tags) {
        if (tags != null) sTags.putAll(tags);
    }

    /** The native library revision of the SDK with this id, attached to later reports. */
    public static synchronized void a(int sdkId, String revision) {
        sRevisions.put(sdkId, revision);
    }

    /** Reports a custom error with its tags and extras; the report goes to android.util.Log. */
    public static void a(String error, Map<String, String> tags, Map<String, String> extras, l callback) {
        Map<String, String> all;
        synchronized (m.class) {
            all = new HashMap<>(sTags);
        }
        if (tags != null) all.putAll(tags);
        Log.e("CrashReport", "custom error " + error + " tags=" + all + " extras=" + extras);
        if (callback != null) callback.afterUpload(true);
    }
}
