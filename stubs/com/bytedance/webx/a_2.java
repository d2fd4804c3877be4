// Stand-in for the webx extension base (outside code): an extension bound to one extendable object, with named listeners.
package com.bytedance.webx;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> {
    /** Helper handed to an extension while its extendable is created; binds child extensions. */
    public static class a extends CreateHelper {
        public void a(Object extendable, a_2<?> extension) {
            bindExtension(extendable, extension);
        }
    }

    /** The helper under its long name (the PIA extension uses it). */
    public abstract static class CreateHelper {
        final List<Object[]> bindings = new ArrayList<>();

        public void bindExtension(Object extendable, a_2<?> extension) {
            if (extension != null) {
                bindings.add(new Object[]{extendable, extension});
                if (extendable instanceof com.bytedance.webx.d.a.a.b) {
                    ((com.bytedance.webx.d.a.a.b) extendable).addExtension(extension);
                }
                extension.a((a) this);
            }
        }
    }

    private T extendable;
    private boolean enabled = true;
    private final List<Object[]> listeners = new ArrayList<>();

    public void a(a config) {
        onCreateExtendable(config);
    }

    public void onCreateExtendable(CreateHelper helper) {
    }

    public T getExtendable() {
        return extendable;
    }

    protected void register(String event, Object listener, int priority) {
        a(event, listener, priority);
    }

    protected void register(String event, Object listener) {
        a(event, listener, 0);
    }

    public void attach(T extendable) {
        this.extendable = extendable;
    }

    public T b() {
        return extendable;
    }

    public boolean d() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Registers a listener for the named event with a priority; higher runs first. */
    protected void a(String event, Object listener, int priority) {
        listeners.add(new Object[]{event, listener, priority});
    }

    public List<Object> getListeners(String event) {
        List<Object> result = new ArrayList<>();
        for (Object[] entry : listeners) {
            if (entry[0].equals(event)) {
                result.add(entry[1]);
            }
        }
        return result;
    }
}
