// Stand-in for the push SDK's statistics recorder contract (outside code): named only.
package com.bytedance.push.statistics;

public interface PushStatistics {
}
