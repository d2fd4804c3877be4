/*
 * Wraps a batch of trace events as a "tracing" log entry. The single-object constructor puts its
 * event into a new one-element array. The event is always reported valid. Serialization hands the
 * log type and the array to DisLikeData.wrap.
 */
package com.bytedance.apm6.event;

import com.bytedance.apm6.monitor.MonitorData;
import com.bytedance.apm6.util.DisLikeData;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

public class TracingEvent implements MonitorData {
    // Hot-fix redirect consulted before each patchable method runs.
    public static ChangeQuickRedirect changeQuickRedirect;
    private JSONArray events;

    public TracingEvent(JSONArray events) {
        this.events = events;
    }

    public TracingEvent(JSONObject event) {
        JSONArray array = new JSONArray();
        array.put(event);
        events = array;
    }

    @Override
    public String getLogType() {
        return "tracing";
    }

    @Override
    public boolean isValid() {
        // No check is made, so a null or empty events array is still treated as valid.
        return true;
    }

    @Override
    public final JSONObject toJsonObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4501);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Calls getLogType rather than using the literal, so a subclass that overrides getLogType
        // changes the tag passed to wrap even though this method is final.
        return DisLikeData.wrap(getLogType(), events);
    }
}
