// Stand-in for the app-download SDK's exception monitor (outside code): records a named fault in the log.
package com.ss.android.downloadlib.exception;

import android.util.Log;

public class ExceptionMonitor {
    private static final ExceptionMonitor INSTANCE = new ExceptionMonitor();

    public static ExceptionMonitor getInstance() {
        return INSTANCE;
    }

    public void record(String message) {
        Log.w("ExceptionMonitor", message);
    }
}
