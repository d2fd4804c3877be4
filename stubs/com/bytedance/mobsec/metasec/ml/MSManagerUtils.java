// Stand-in for the MetaSec entry (outside code): one manager per app id.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSManagerUtils {
    private static final Map<String, MSManager> sManagers = new ConcurrentHashMap<>();

    public static void init(Context context, MSConfig config) {
        if (config == null || config.appId == null) return;
        MSManager manager = get(config.appId);
        manager.setDeviceID(config.deviceId);
        manager.setInstallID(config.installId);
        manager.setSessionID(config.sessionId);
    }

    public static MSManager get(String appId) {
        String key = appId == null ? "" : appId;
        MSManager manager = sManagers.get(key);
        if (manager == null) {
            manager = new MSManager(key);
            sManagers.put(key, manager);
        }
        return manager;
    }
}
