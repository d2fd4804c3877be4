// Stand-in for the push SDK's report settings (outside code): keeps the last reported parameters in memory.
package com.ss.android.pushmanager.setting;

import java.util.HashMap;
import java.util.Map;

public class PushReportSettings {
    private static final PushReportSettings INSTANCE = new PushReportSettings();
    private final Map<String, String> params = new HashMap<>();

    public static PushReportSettings getInstance() {
        return INSTANCE;
    }

    public synchronized void saveReportParams(Map<String, String> options) {
        if (options != null) {
            params.putAll(options);
        }
    }

    public synchronized String getReportedId() {
        return params.get("device_id");
    }

    public synchronized String getReportedToken() {
        return params.get("token");
    }
}
