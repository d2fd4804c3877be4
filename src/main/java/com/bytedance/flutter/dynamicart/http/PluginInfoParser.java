/*
 * Turns one JSON object from the config response into a PluginInfo. Missing keys fall back to opt
 * defaults: empty strings, zero and false. The exceptions are wifionly, which defaults to true,
 * and max_app_version, which defaults to Integer.MAX_VALUE.
 */
package com.bytedance.flutter.dynamicart.http;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The opt readers return defaults instead of throwing. The backup URL loop uses getString, so
     * a JSONException can come from there. Callers catch it per entry.
     */
    static PluginInfo parsePluginInfo(JSONObject pluginInfoObject) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginInfoObject}, null, changeQuickRedirect, true, 9109);
        if (proxyResult.isSupported) {
            return (PluginInfo) proxyResult.result;
        }
        PluginInfo info = new PluginInfo();
        info.pluginId = pluginInfoObject.optString("id");
        info.pluginName = pluginInfoObject.optString("name");
        info.versionCode = pluginInfoObject.optInt("version");
        info.url = pluginInfoObject.optString("url");
        info.md5 = pluginInfoObject.optString("md5");
        info.offline = pluginInfoObject.optBoolean("offline");
        info.revert = pluginInfoObject.optBoolean("revert");
        info.wifiOnly = pluginInfoObject.optBoolean("wifionly", true);
        info.minAppVersion = pluginInfoObject.optInt("min_app_version", 0);
        // Example: {"max_app_version":0} reads 0 because the key exists, and the check below lifts
        // it to Integer.MAX_VALUE. As a result, a missing value and a zero both mean unbounded.
        info.maxAppVersion = pluginInfoObject.optInt("max_app_version", Integer.MAX_VALUE);
        info.priority = pluginInfoObject.optInt("priority");
        info.extra = pluginInfoObject.optString("extra");
        // A zero upper bound means no upper limit
        if (info.maxAppVersion == 0) {
            info.maxAppVersion = Integer.MAX_VALUE;
        }
        // The list is always non-null, and stays empty when backup_urls is missing or empty, so
        // toString and callers can iterate it.
        info.backupUrls = new LinkedList<>();
        JSONArray urlArray = pluginInfoObject.optJSONArray("backup_urls");
        if (urlArray != null && urlArray.length() > 0) {
            for (int i = 0; i < urlArray.length(); i++) {
                info.backupUrls.add(urlArray.getString(i));
            }
        }
        return info;
    }
}
