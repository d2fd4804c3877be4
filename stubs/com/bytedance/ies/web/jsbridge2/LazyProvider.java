// Stand-in for the ies jsbridge2 lazy provider (outside code): makes its value on the first get and keeps it.
package com.bytedance.ies.web.jsbridge2;

public abstract class LazyProvider<T> {
    private volatile boolean provided;
    private T value;

    public abstract T provide();

    public T get() {
        if (!provided) {
            synchronized (this) {
                if (!provided) {
                    value = provide();
                    provided = true;
                }
            }
        }
        return value;
    }
}
