// Stand-in for the device-registration lazy holder (outside code): create() runs once, on the first get(), and its value is kept.
package com.ss.android.deviceregister.cdid;

public abstract class ServiceInfo<T> {
    private volatile T value;

    protected abstract T create(Object... args);

    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) value = create(args);
            }
        }
        return value;
    }
}
