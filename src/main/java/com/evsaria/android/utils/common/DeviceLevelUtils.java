package com.evsaria.android.utils.common;

import android.app.ActivityManager;
import android.content.Context;

/**
 * A rough device class from memory and processor count: 0 for low-end devices, 1 for middle, 2
 * for high-end. Features that cost memory are turned down at level 0.
 */
public class DeviceLevelUtils {

    private static final long GB = 1024L * 1024L * 1024L;

    private static int cachedLevel = -1;

    public static synchronized int getDeviceLevel(Context context) {
        if (cachedLevel >= 0) {
            return cachedLevel;
        }
        if (context == null) {
            return 1;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 1;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        int cores = Runtime.getRuntime().availableProcessors();
        int level;
        if (manager.isLowRamDevice() || info.totalMem <= 2 * GB || cores <= 2) {
            level = 0;
        } else if (info.totalMem <= 4 * GB || cores <= 4) {
            level = 1;
        } else {
            level = 2;
        }
        cachedLevel = level;
        return level;
    }
}
