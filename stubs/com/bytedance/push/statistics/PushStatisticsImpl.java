// Stand-in for the push SDK's statistics recorder (outside code): records nothing.
package com.bytedance.push.statistics;

public class PushStatisticsImpl implements PushStatistics {
}
