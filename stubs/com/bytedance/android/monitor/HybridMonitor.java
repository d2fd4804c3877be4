// Stand-in for the hybrid monitor SDK's entry (outside code): holds the exception handler the monitor reports to.
package com.bytedance.android.monitor;

import com.bytedance.android.monitor.payload.ExceptionHandler;

public final class HybridMonitor {
    private static final HybridMonitor INSTANCE = new HybridMonitor();

    private ExceptionHandler exceptionHandler;

    private HybridMonitor() {
    }

    public static HybridMonitor getInstance() {
        return INSTANCE;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setExceptionHandler(ExceptionHandler handler) {
        this.exceptionHandler = handler;
    }
}
