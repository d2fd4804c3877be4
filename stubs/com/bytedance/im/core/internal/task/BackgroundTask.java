// Stand-in for the IM SDK background task (outside code): work run off the main thread by TaskExecutor.
package com.bytedance.im.core.internal.task;

public interface BackgroundTask<T> {
    T executeInBackground();
}
