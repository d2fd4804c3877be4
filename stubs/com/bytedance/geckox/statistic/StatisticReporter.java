// Stand-in for the GeckoX SDK's statistic reporter (outside code): counts how often each offline channel is read.
package com.bytedance.geckox.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatisticReporter {
    private static final Map<String, AtomicInteger> CHANNEL_USAGE = new ConcurrentHashMap<>();

    private StatisticReporter() {
    }

    public static void reportChannelUsage(String accessKey, String channel, String from) {
        CHANNEL_USAGE.computeIfAbsent(accessKey + "/" + channel, k -> new AtomicInteger()).incrementAndGet();
    }

    public static int getChannelUsage(String accessKey, String channel) {
        AtomicInteger count = CHANNEL_USAGE.get(accessKey + "/" + channel);
        return count == null ? 0 : count.get();
    }
}
