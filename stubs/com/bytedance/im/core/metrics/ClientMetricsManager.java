// Stand-in for the IM SDK's client metrics manager (outside code): logs each metric.
package com.bytedance.im.core.metrics;

import android.util.Log;

import com.bytedance.im.core.proto.ClientMetricType;

import java.util.Map;

public class ClientMetricsManager {
    private static final ClientMetricsManager INSTANCE = new ClientMetricsManager();

    public static ClientMetricsManager getInstance() {
        return INSTANCE;
    }

    public void report(ClientMetricType type, String key, long value, Map<String, String> tags) {
        Log.d("IMMetrics", type + " " + key + "=" + value + " " + tags);
    }
}
