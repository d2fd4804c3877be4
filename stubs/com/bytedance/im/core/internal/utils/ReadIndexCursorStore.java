// Stand-in for the IM SDK cursor store (outside code): keeps the sync cursors, repair times and database-reset counters in memory.
package com.bytedance.im.core.internal.utils;

import java.util.HashMap;
import java.util.Map;

public class ReadIndexCursorStore {
    private static final ReadIndexCursorStore INSTANCE = new ReadIndexCursorStore();
    private final Map<String, Long> repairTimes = new HashMap<>();
    private final Map<Integer, Long> cursors = new HashMap<>();
    private long lastRepairTime;
    private long lastResetTime;
    private int resetCount;
    private boolean networkReady = true;

    public static ReadIndexCursorStore getInstance() { return INSTANCE; }

    public synchronized long getRepairTime(String conversationId) {
        Long t = repairTimes.get(conversationId);
        return t == null ? 0L : t;
    }

    public synchronized void setRepairTime(String conversationId, long time) { repairTimes.put(conversationId, time); }
    public synchronized long getLastRepairTime() { return lastRepairTime; }
    public synchronized void setLastRepairTime(long time) { lastRepairTime = time; }
    public boolean isNetworkReady() { return networkReady; }
    public void setNetworkReady(boolean ready) { networkReady = ready; }
    public synchronized long getLastResetTime() { return lastResetTime; }
    public synchronized int getResetCount() { return resetCount; }

    public synchronized void recordReset() {
        lastResetTime = System.currentTimeMillis();
        resetCount++;
    }

    public synchronized long getCursor(int inboxType) {
        Long c = cursors.get(inboxType);
        return c == null ? 0L : c;
    }

    public synchronized void setCursor(int inboxType, long cursor) { cursors.put(inboxType, cursor); }
}
