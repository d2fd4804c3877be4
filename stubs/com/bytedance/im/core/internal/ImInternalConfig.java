// Stand-in for the IM SDK internal config (outside code): fixed defaults for the repair and sync settings (repair off, as there is no server to repair from).
package com.bytedance.im.core.internal;

public class ImInternalConfig {
    public static int getRepairIntervalSeconds() { return 600; }
    public static boolean isAutoRepairEnabled() { return false; }
    public static boolean isRepairEnabled() { return false; }
    public static long getMinIntervalMillis() { return 60_000L; }
    public static int getSyncBatchSize() { return 50; }
    public static int getSyncWindow() { return 200; }

    /** The server's configs are not applied: the fixed defaults above stay. */
    public static void updateConfigs(java.util.Map<String, String> configs) { }
}
