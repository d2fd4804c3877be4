// Stand-in for IM SDK proto enum ClientMetricType (outside code): kinds of client metrics.
package com.bytedance.im.core.proto;

public enum ClientMetricType {
    COUNTER
}
