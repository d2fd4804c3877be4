// Stand-in for the common utility ListenerContainer (outside code): a weakly held listener list.
package com.bytedance.common.utility.collection;

public class ListenerContainer<T> extends c<T> {
    public void add(T listener) {
        a(listener);
    }

    public void remove(T listener) {
        b(listener);
    }

    public void clear() {
        a();
    }

    public boolean isEmpty() {
        return b();
    }
}
