// Stand-in for the SDK monitor instance (outside code, obfuscated name g): a(service, category, metric, extra) records one event; g.a is the host's common-parameter source.
package com.bytedance.framwork.core.sdkmonitor;

import org.json.JSONObject;

import java.util.Map;

public abstract class g {
    public abstract void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    public interface a {
        Map<String, String> getCommonParams();

        String getSessionId();
    }
}
