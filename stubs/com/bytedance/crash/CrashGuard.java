// Stand-in for the crash SDK's registration entry (outside code): keeps the user-data callbacks and filter tags that a crash report would carry; no crash is reported here.
package com.bytedance.crash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CrashGuard {
    private static final Map<CrashType, List<CrashUserDataCallback>> CALLBACKS = new HashMap<>();
    private static final Map<String, String> FILTER_TAGS = new HashMap<>();

    private CrashGuard() {
    }

    public static synchronized void addUserDataCallback(CrashUserDataCallback callback, CrashType type) {
        if (callback == null || type == null) {
            return;
        }
        List<CrashUserDataCallback> list = CALLBACKS.get(type);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(type, list);
        }
        list.add(callback);
    }

    public static synchronized void addFilterTags(Map<String, String> tags) {
        if (tags != null) {
            FILTER_TAGS.putAll(tags);
        }
    }

    public static boolean isUploadStopped() {
        return false;
    }
}
