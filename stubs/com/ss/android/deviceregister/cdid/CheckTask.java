// Stand-in for the device-register SDK's cached check (outside code): execute runs once, get hands out its first answer.
package com.ss.android.deviceregister.cdid;

public abstract class CheckTask<T> {
    private volatile T result;

    public abstract T execute(Object... args);

    public T get(Object... args) {
        if (result == null) {
            synchronized (this) {
                if (result == null) {
                    result = execute(args);
                }
            }
        }
        return result;
    }
}
