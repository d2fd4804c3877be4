/*
 * Contract for running a task either off the main thread or on it.
 */
package com.ss.android.homed.cache.executor;

public abstract class TaskExecutor {

    public abstract void executeBackground(Runnable runnable);

    public abstract void executeOnMain(Runnable runnable);

}
