/*
 * Runs download tasks; Downloader calls init from release after cancelling all tasks.
 */
package com.evsaria.android.utils.contract;

public interface TaskExecutor {
    void init();
    void execute(Runnable runnable);
}
