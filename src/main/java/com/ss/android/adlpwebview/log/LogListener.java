/*
 * Receives tagged log lines and JSB events with an optional throwable.
 */
package com.ss.android.adlpwebview.log;

public interface LogListener {

    void logEvent(String label, String text);

    void logJsbEvent(String category, String name, Throwable tr);
}
