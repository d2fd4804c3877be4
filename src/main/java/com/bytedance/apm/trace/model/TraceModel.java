/*
 * Abstract sink for finished spans: it creates spans bound to itself, records each distinct tag
 * key the spans set, and leaves reporting to subclasses.
 */
package com.bytedance.apm.trace.model;

import com.bytedance.apm.trace.api.Span;

import java.util.List;

import org.json.JSONObject;

public abstract class TraceModel {
    protected List<String> operationTags;

    /**
     * The trace id becomes the new span's own span id.
     */
    public Span startSpan(String operationName, long traceId) {
        return new TraceSpan(operationName, "tracer_window_span", this, traceId);
    }

    /**
     * Keeps operationTags free of duplicates with a linear contains check.
     */
    void addTagName(String key) {
        if (operationTags.contains(key)) {
            return;
        }
        operationTags.add(key);
    }

    public abstract void report(long traceId, JSONObject extra, boolean isAbnormal);
}
