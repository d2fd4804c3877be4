/*
 * Callback that receives a named event with a JSON payload; SettingsProvider uses it to report
 * isolation errors.
 */
package com.bytedance.push.settings;

import org.json.JSONObject;

public interface SettingsEventListener {
    void onEvent(String event, JSONObject jsonObject);
}
