// Stand-in for the settings SDK's AB-test settings store (outside code): keeps the last AB-test data per settings id.
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public class ABTestSettings {
    private static final ABTestSettings INSTANCE = new ABTestSettings();
    private final ConcurrentHashMap<String, JSONObject> data = new ConcurrentHashMap<>();

    public static ABTestSettings getInstance(Context context) {
        return INSTANCE;
    }

    public void update(JSONObject abTestData, String settingsId) {
        if (abTestData != null) {
            data.put(settingsId, abTestData);
        }
    }
}
