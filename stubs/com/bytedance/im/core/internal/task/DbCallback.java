// Stand-in for the IM SDK database callback (outside code): receives a BackgroundTask's result on the main thread.
package com.bytedance.im.core.internal.task;

public interface DbCallback<T> {
    void onResult(T result);
}
