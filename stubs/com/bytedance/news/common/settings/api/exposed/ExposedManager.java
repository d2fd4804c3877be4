// Stand-in for the settings SDK's exposure manager (outside code): records which settings keys the app has read.
package com.bytedance.news.common.settings.api.exposed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ExposedManager {
    private static volatile ExposedManager sInstance;
    private final Set<String> mExposed = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static ExposedManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExposedManager.class) {
                if (sInstance == null) sInstance = new ExposedManager();
            }
        }
        return sInstance;
    }

    public void markExposed(String key) {
        if (key != null) mExposed.add(key);
    }
}
