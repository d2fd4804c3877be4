/*
 * Receives the throwables that ExceptionReporter forwards after the monitor's utility code catches
 * them.
 */
package com.bytedance.android.monitor.payload;

public interface ExceptionHandler {
    void handle(Throwable throwable);
}
