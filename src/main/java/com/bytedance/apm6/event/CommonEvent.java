/*
 * Holds one service-monitoring record and turns it into a "service_monitor" log entry. The record
 * has a service name, a status, and optional value, category, metric and extra JSON objects, all
 * fixed by the constructor. isValid accepts the record only when it has a service name.
 * toJsonObject builds the payload on top of the extra object. Each patchable method first asks
 * PatchProxy and, when isSupported is set, returns the patched result in place of its own body.
 */
package com.bytedance.apm6.event;

import android.text.TextUtils;

import com.bytedance.apm6.foundation.context.ApmContext;
import com.bytedance.apm6.monitor.MonitorData;
import com.bytedance.apm6.util.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public final class CommonEvent implements MonitorData {
    // Hot-fix redirect consulted before each patchable method runs.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-empty for isValid to accept the event.
     */
    private String serviceName;
    private int status;
    private JSONObject value;
    /**
     * value, category and metric are optional and are left out of the payload when null.
     */
    private JSONObject category;
    private JSONObject metric;
    /**
     * Serves as the base object of the payload, so its keys appear at the top level of the JSON
     * next to the fixed fields.
     */
    private JSONObject extra;

    public CommonEvent(String serviceName, int status, JSONObject value,
                       JSONObject category, JSONObject metric, JSONObject extra) {
        this.serviceName = serviceName;
        this.status = status;
        this.value = value;
        this.category = category;
        this.metric = metric;
        this.extra = extra;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getValue() {
        return value;
    }

    public JSONObject getCategory() {
        return category;
    }

    public JSONObject getMetric() {
        return metric;
    }

    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public String getLogType() {
        return "service_monitor";
    }

    @Override
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4493);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so an event with no service name is
        // rejected.
        return !TextUtils.isEmpty(serviceName);
    }

    @Override
    public JSONObject toJsonObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4492);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // The extra object is written into directly, not copied. The caller's extra therefore
            // gains log_type, service, status and the optional keys, and any of its own keys with
            // those names are overwritten.
            JSONObject json = getExtra();
            if (json == null) {
                json = new JSONObject();
            }
            json.put("log_type", "service_monitor");
            json.put("service", getServiceName());
            json.put("status", getStatus());
            if (getValue() != null) {
                json.put("value", getValue());
            }
            if (getCategory() != null) {
                json.put("category", getCategory());
            }
            if (getMetric() != null) {
                json.put("metric", getMetric());
            }
            return json;
        } catch (Exception e) {
            if (ApmContext.isDebugMode()) {
                Logger2.error("APM-CommonEvent", "toJsonObject Error.", e);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4494);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the service name is printed; status and the JSON parts are left out.
        return "CommonEvent{" +
                "serviceName='" + serviceName + "'" +
                "}";
    }
}
