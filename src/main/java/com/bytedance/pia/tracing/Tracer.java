/*
 * Turns trace calls into TraceEvent objects and passes each one straight to the single consumer
 * given at construction. Start and end calls are independent, so pairing them by name is up to the
 * caller, while startScopedTrace returns a Closeable whose close emits the matching End event,
 * suiting try-with-resources. Each trace method first consults PatchProxy and, when it reports
 * support, returns early without reaching the consumer.
 */
package com.bytedance.pia.tracing;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.pia.core.api.util.Callback2;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 *
 * Tracer 记录Trace事件
 */
public class Tracer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called synchronously on the caller's thread for every event; it is not null-checked, so a
     * null consumer throws NullPointerException at the first emitted event.
     */
    private final Callback2<TraceEvent> consumer;

    public Tracer(Callback2<TraceEvent> consumer) {
        this.consumer = consumer;
    }


    public void startTrace(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 22540).isSupported) {
            return;
        }
        // Delegates with null params, so the Start event's params field is null.
        startTrace(name, null);
    }

    public void startTrace(String name, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{name, params}, this, changeQuickRedirect, false, 22541).isSupported) {
            return;
        }
        TraceEvent event = new TraceEvent(TraceEvent.Type.Start, name, params);
        consumer.accept(event);
    }

    public void endTrace(String name, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{name, params}, this, changeQuickRedirect, false, 22539).isSupported) {
            return;
        }
        // No check against earlier starts; an End event is emitted for whatever name is given.
        TraceEvent event = new TraceEvent(TraceEvent.Type.End, name, params);
        consumer.accept(event);
    }

    public void pointTrace(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 22547).isSupported) {
            return;
        }
        // Delegates with null params, so the Point event's params field is null.
        pointTrace(name, null);
    }

    public void pointTrace(String name, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{name, params}, this, changeQuickRedirect, false, 22544).isSupported) {
            return;
        }
        TraceEvent event = new TraceEvent(TraceEvent.Type.Point, name, params);
        consumer.accept(event);
    }

    public Closeable startScopedTrace(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 22545);
        if (result.isSupported) {
            return (Closeable) result.result;
        }
        return startScopedTrace(name, null);
    }

    public Closeable startScopedTrace(String name, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, params}, this, changeQuickRedirect, false, 22543);
        if (result.isSupported) {
            return (Closeable) result.result;
        }
        consumer.accept(new TraceEvent(TraceEvent.Type.Start, name, params));
        // Each close of the returned Closeable emits one End event with this name and null params,
        // even if the Start had params; closing twice emits two End events.
        return () -> endScopedTrace(name);
    }

    private void endScopedTrace(String name) throws IOException {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 22542).isSupported) {
            return;
        }
        // Uses the two-argument constructor, so params is null.
        consumer.accept(new TraceEvent(TraceEvent.Type.End, name));
    }
}
