// Stand-in for the APM SDK's info collector (outside code): collects nothing, so the extra info is left as it is.
package com.bytedance.apm.util;

import org.json.JSONObject;

public class ApmInfoCollector {
    private static final ApmInfoCollector INSTANCE = new ApmInfoCollector();

    public static ApmInfoCollector getInstance() {
        return INSTANCE;
    }

    public void appendInfo(JSONObject info) {
    }
}
