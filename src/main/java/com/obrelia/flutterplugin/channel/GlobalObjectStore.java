package com.obrelia.flutterplugin.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the host shares with Flutter pages by key (IFlutterDepend.updateFlutterGlobalObj); the
 * "GlobalObject" bridge method reads them.
 */
public class GlobalObjectStore {
    private static final Map<String, Object> sObjects = new HashMap<>();

    public static synchronized void set(String key, Object obj) {
        if (obj == null) {
            sObjects.remove(key);
        } else {
            sObjects.put(key, obj);
        }
    }

    public static synchronized Object get(String key) {
        return sObjects.get(key);
    }

    public static synchronized Map<String, Object> all() {
        return new HashMap<>(sObjects);
    }
}
