// Stand-in for the video engine preload-task report (outside code): key 2 done, 3 failed, 5 cancelled.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public class PreLoaderItemCallBackInfo {
    public static final int KEY_SUCCEED = 2;
    public static final int KEY_FAILED = 3;
    public static final int KEY_CANCELED = 5;

    private final int key;
    public DataLoaderTaskProgressInfo preloadDataInfo;
    public Error preloadError;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /** How much of a preloaded file is in the cache. */
    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public long mCacheSizeFromZero;
    }
}
