// Stand-in for IM SDK MetricReporter (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.metrics;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MetricReporter {
    private static final MetricReporter INSTANCE = new MetricReporter();

    public static MetricReporter getInstance() { return INSTANCE; }

    /** Metrics are written to the log only. */
    public void report(com.bytedance.im.core.proto.ClientMetricType type, String name, long value, java.util.Map<String, String> tags) {
        android.util.Log.d("IMMetric", type + " " + name + "=" + value + " " + tags);
    }

    public static void release() {}
}
