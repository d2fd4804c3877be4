// Stand-in for the TT video engine globals (outside code): stores the global options; no native player or preloader is bundled.
package com.ss.ttvideoengine;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TTVideoEngine {
    private static final Map<Integer, String> sStringValues = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> sIntValues = new ConcurrentHashMap<>();
    private static volatile DataLoaderListener sDataLoaderListener;
    private static volatile String sDnsServerHost;
    private static volatile boolean sDataLoaderRunning;

    public static void setStringValue(int key, String value) {
        if (value != null) sStringValues.put(key, value);
    }

    public static void setIntValue(int key, int value) {
        sIntValues.put(key, value);
    }

    public static String getStringValue(int key) {
        return sStringValues.get(key);
    }

    public static int getIntValue(int key, int def) {
        Integer value = sIntValues.get(key);
        return value == null ? def : value;
    }

    public static void setDataLoaderListener(DataLoaderListener listener) {
        sDataLoaderListener = listener;
    }

    public static void setTTDNSServerHost(String host) {
        sDnsServerHost = host;
    }

    /** Whether startDataLoader has been called. */
    public static boolean dataLoaderIsRunning() {
        return sDataLoaderRunning;
    }

    /** The native data loader is not part of this build; this records that it was started. */
    public static void startDataLoader(Context context) throws Exception {
        Log.i("TTVideoEngine", "data loader not bundled; start recorded");
        sDataLoaderRunning = true;
    }
}
