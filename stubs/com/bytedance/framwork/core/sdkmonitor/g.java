// Stand-in for the SDK monitor instance (outside code, obfuscated name g): a(service, category, metric, extra) records one event, a(service, status, duration, extra) one status event; a(service) says whether the service is reported; g.a is the host's common-parameter source.
package com.bytedance.framwork.core.sdkmonitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public abstract class g {
    public abstract void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    /** Whether events of this service are reported. */
    public abstract boolean a(String serviceName);

    /** Records one status event: the status goes in as the category's "status". */
    public void a(String serviceName, int status, JSONObject duration, JSONObject extra) {
        JSONObject category = new JSONObject();
        try {
            category.put("status", status);
        } catch (JSONException ignored) {
        }
        a(serviceName, category, duration, extra);
    }

    public interface a {
        Map<String, String> getCommonParams();

        String getSessionId();
    }
}
