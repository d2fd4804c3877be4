// Stand-in for IM SDK MetricReporter (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.metrics;

public class MetricReporter {
}
