/*
 * Turns a trace event's timestamp, message and optional string fields into an org.json object. A
 * PatchProxy result replaces the whole conversion when it reports support.
 */
package com.bytedance.tracing.event;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class TraceEvent2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long timestamp;

    private String message;

    private Map<String, String> fields;

    public JSONObject toJsonObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27843);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timestamp", this.timestamp);
            jsonObject.put("message", this.message);

            // The fields key is written only for a non-null, non-empty map, so an event without
            // fields carries just timestamp and message.
            if (this.fields != null && this.fields.size() > 0) {
                jsonObject.put("fields", new JSONObject(fields));
            }

            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

}
