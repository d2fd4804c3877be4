/*
 * A trace span that collects ids, tags and timing through chained builder calls and becomes a JSON
 * object only at finish. The setters only store values and return the same span. Each setTag key
 * is also recorded on the owning model. finish fixes the timestamps and thread name, then posts a
 * task to the shared thread pool that serializes the span and passes it to model.report together
 * with the abnormal flag.
 */
package com.bytedance.apm.trace.model;

import android.text.TextUtils;

import com.bytedance.apm.thread.ApmThreadPool;
import com.bytedance.apm.trace.api.Span;
import com.bytedance.apm.trace.api.SpanBuilder;
import com.bytedance.apm.util.CollectionUtils;
import com.bytedance.tracing.event.TraceEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceSpan implements SpanBuilder, Span {

    private final String operationName;
    private final String logType;
    public final TraceModel model;
    public final long spanId;
    private long parentId;
    private Map<String, String> tags;
    private long startTimestamp;
    private long finishTimestamp;
    private long referenceId;
    private List<TraceEvent> logs;
    private String threadId;
    /**
     * Set by any tag whose key is "error". The posted report task reads it when it runs, not when
     * finish is called.
     */
    public boolean isAbnormal;

    TraceSpan(String operationName, String logType, TraceModel model, long spanId) {
        this.operationName = operationName;
        this.model = model;
        this.logType = logType;
        this.spanId = spanId;
    }

    @Override
    public SpanBuilder setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    @Override
    public SpanBuilder setThreadId(String threadId) {
        this.threadId = threadId;
        return this;
    }

    @Override
    public SpanBuilder setReferenceId(long referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    @Override
    public void finish(long startTime, long endTime) {
        // An explicitly set thread id wins; otherwise the name of the thread calling finish is
        // used.
        if (threadId == null || threadId.isEmpty()) {
            threadId = Thread.currentThread().getName();
        }
        startTimestamp = startTime;
        finishTimestamp = endTime;

        // The span is serialized and reported off the calling thread.
        ApmThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                model.report(spanId, toJson(), isAbnormal);
            }
        });
    }

    @Override
    public SpanBuilder setTag(String key, String value) {
        // The key is registered with the model even when it is already in this span's map, and the
        // model drops repeats.
        model.addTagName(key);
        if (tags == null) {
            tags = new HashMap<>();
        }
        if (TextUtils.equals(key, "error")) {
            isAbnormal = true;
        }
        tags.put(key, value);
        return this;
    }

    private JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("log_type", logType);
            // Ids are written as decimal strings, so a span id of 42 appears as "42".
            jsonObject.put("span_id", spanId + "");
            jsonObject.put("operation_name", operationName);

            // Zero means unset, so a parent or reference id of 0 is left out of the JSON.
            if (parentId != 0L) {
                jsonObject.put("parent_id", parentId + "");
            }

            if (referenceId != 0L) {
                jsonObject.put("reference_id", referenceId + "");
            }

            jsonObject.put("start_timestamp", startTimestamp);
            jsonObject.put("finish_timestamp", finishTimestamp);

            // Tags and logs are written only when present and non-empty.
            if (tags != null && !tags.isEmpty()) {
                jsonObject.put("tags", new JSONObject(tags));
            }
            if (!CollectionUtils.isEmpty(logs)) {
                JSONArray jsonArray = new JSONArray();
                for (TraceEvent traceEvent : logs) {
                    jsonArray.put(traceEvent.toJsonObject());
                }
                jsonObject.put("logs", jsonArray);
            }
            jsonObject.put("thread_id", threadId);
            jsonObject.put("is_finished", 1);
            return jsonObject;
        } catch (JSONException e) {
            // On a JSON error the report task passes null to model.report.
            return null;
        }
    }
}
