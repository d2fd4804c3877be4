/*
 * Holds one trace event: its kind, name, optional string parameters and the wall-clock time at
 * construction. All fields are final, and Tracer builds these events and hands each one to its
 * consumer.
 */
package com.bytedance.pia.tracing;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

public class TraceEvent {

    /**
     * One-letter codes per kind: Start "s", End "e", Point "t".
     */
    public enum Type {
        Start("s"),
        End("e"),
        Point("t");

        public static ChangeQuickRedirect changeQuickRedirect;
        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Type type;
    public final long timestamp;
    public final String name;
    public final Map<String, String> params;

    public TraceEvent(Type type, String name) {
        this(type, name, null);
    }

    public TraceEvent(Type type, String name, Map<String, String> extra) {
        this.type = type;
        // Epoch milliseconds taken when the object is built, not when a consumer handles it.
        this.timestamp = System.currentTimeMillis();
        this.name = name;
        // Kept by reference and may be null; the two-argument constructor passes null.
        this.params = extra;
    }

    @Override
    public String toString() {
        // When the proxy reports support, its result is returned in place of the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22550);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "TraceEvent{" +
                "type=" + type +
                ", timestamp=" + timestamp +
                ", name='" + name + '\'' +
                ", params=" + params +
                '}';
    }
}
