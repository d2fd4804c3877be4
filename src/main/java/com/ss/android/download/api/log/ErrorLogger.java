/*
 * Reports a throwable together with a string naming where it came from.
 */
package com.ss.android.download.api.log;

public interface ErrorLogger {

    void logError(Throwable t, String source);
}
