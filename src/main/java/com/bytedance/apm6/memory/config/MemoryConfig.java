/*
 * Holds memory-collection settings: the collection interval, the top-check threshold, and flags
 * for stopping in background, real-time collection, upload and sampling. The constructor corrects
 * the interval, while the threshold is corrected only when read.
 */
package com.bytedance.apm6.memory.config;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class MemoryConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long memoryCollectionInterval;
    private double memoryTopCheckThreshold;
    private boolean stopWhenBackground;
    private boolean realTimeMemEnable;
    private boolean uploadEnable;
    private boolean apm6SampleEnable;

    public MemoryConfig(long memoryCollectionInterval, double memoryTopCheckThreshold, boolean stopWhenBackground,
                        boolean realTimeMemEnable, boolean uploadEnable, boolean apm6SampleEnable) {
        // A zero or negative interval becomes 120, e.g. 0 → 120; other values are kept as given.
        if (memoryCollectionInterval <= 0) {
            this.memoryCollectionInterval = 120L;
        } else {
            this.memoryCollectionInterval = memoryCollectionInterval;
        }
        // Stored raw; the default is applied in getMemoryTopCheckThreshold.
        this.memoryTopCheckThreshold = memoryTopCheckThreshold;
        this.apm6SampleEnable = apm6SampleEnable;
        this.stopWhenBackground = stopWhenBackground;
        this.realTimeMemEnable = realTimeMemEnable;
        this.uploadEnable = uploadEnable;
    }

    public boolean isApm6SampleEnable() {
        return apm6SampleEnable;
    }

    public double getMemoryTopCheckThreshold() {
        // Values at or below 0.5 read as 0.8: 0.9 stays 0.9, while 0.5, 0 or a negative value
        // gives 0.8.
        return memoryTopCheckThreshold > 0.5 ? memoryTopCheckThreshold : 0.8;
    }

    public long getMemoryCollectionInterval() {
        return memoryCollectionInterval;
    }

    public boolean isStopWhenBackground() {
        return stopWhenBackground;
    }

    public boolean isRealTimeMemEnable() {
        return realTimeMemEnable;
    }

    public boolean isUploadEnable() {
        return uploadEnable;
    }

    /**
     * Only the real-time and stop-when-background flags can change after construction; the other
     * four settings are fixed.
     */
    public void setRealTimeMemEnable(boolean realTimeMemEnable) {
        this.realTimeMemEnable = realTimeMemEnable;
    }

    public void setStopWhenBackground(boolean stopWhenBackground) {
        this.stopWhenBackground = stopWhenBackground;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4981);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints the raw threshold, so a stored 0.3 shows as 0.3 even though the getter returns
        // 0.8.
        return "MemoryConfig{" +
                "memoryCollectionInterval=" + memoryCollectionInterval +
                ", memoryTopCheckThreshold=" + memoryTopCheckThreshold +
                ", isStopWhenBackground=" + stopWhenBackground +
                ", isRealTimeMemEnable=" + realTimeMemEnable +
                ", isUploadEnable=" + uploadEnable +
                ", isApm6SampleEnable=" + apm6SampleEnable +
                '}';
    }
}
