// Stand-in for IM SDK StatsTracker (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.monitor;

public class StatsTracker {
}
