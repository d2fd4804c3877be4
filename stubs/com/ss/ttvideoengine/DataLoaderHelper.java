// Stand-in for the video engine data loader (outside code): keeps its settings; the native preloader is not bundled.
package com.ss.ttvideoengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();
    private final Map<String, String> backupIps = new ConcurrentHashMap<>();

    public static class DataLoaderTaskLoadProgress {
        public String key;
        public long loadedSize;
        public long totalSize;
    }

    public static class DataLoaderTaskProgressInfo {
        public String key;
        public long cacheSize;
        public long mediaSize;
    }

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void setBackUpIP(String host, String ips) {
        if (host != null && ips != null) backupIps.put(host, ips);
    }

    public String getBackUpIP(String host) {
        return backupIps.get(host);
    }
}
