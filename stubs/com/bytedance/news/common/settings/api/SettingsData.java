// Stand-in for the settings SettingsData (outside code): the app settings and per-user settings JSON from one fetch.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class SettingsData {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    private final String token;

    public SettingsData(JSONObject appSettings, JSONObject userSettings) {
        this(appSettings, userSettings, null);
    }

    public SettingsData(JSONObject appSettings, JSONObject userSettings, String token) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
        this.token = token;
    }

    /** The token (ctx_infos) of the fetch these settings came from. */
    public String getToken() {
        return token;
    }

    public JSONObject getAppSettings() {
        return appSettings;
    }

    public JSONObject getUserSettings() {
        return userSettings;
    }

    /** The AB-test part of a fetch: the local backend's settings carry none. */
    public JSONObject getAbTestData() {
        return null;
    }
}
