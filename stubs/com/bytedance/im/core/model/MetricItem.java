// Stand-in for the IM SDK's client metric record (outside code): type, key, value and tags of one metric.
package com.bytedance.im.core.model;

import java.util.Map;

public class MetricItem {
    public int metricType;
    public String key;
    public long value;
    public Map<String, String> tags;
}
