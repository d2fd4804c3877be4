// Stand-in for the settings SettingsResponse (outside code): the result of one settings request.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class SettingsResponse {
    public boolean success;
    public SettingsData settingsData;
    public JSONObject vidInfo;
    public String ctxInfos;
}
