/*
 * Turns a raw settings response into MonitorSettings and keeps the last good response in
 * preferences as a fallback. handleResponse accepts a body only when its errno is 200, then stores
 * it, and stores the fetch time in seconds when a cache time is set. Any other body falls back to
 * the stored response. getCachedSettings reads the same keys, so getFetchTime reflects whichever
 * of the two ran last. Subclasses must supply fetchSettings.
 */
package com.bytedance.android.monitorV2.config;

import android.text.TextUtils;

import com.bytedance.android.monitorV2.config.model.MonitorSettings;
import com.bytedance.android.monitorV2.config.model.SettingRequestParams;
import com.bytedance.android.monitorV2.constant.MonitorPrefs;
import com.bytedance.android.monitorV2.log.MonitorLog;
import com.bytedance.android.monitorV2.util.JsonUtils;
import com.bytedance.android.monitorV2.util.SettingsParser;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractSettingRequest implements SettingRequestService {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected SettingRequestParams config;
    protected String tag = "ISettingRequestService";
    private long fetchTime;

    public AbstractSettingRequest(SettingRequestParams config) {
        this.config = config;
    }

    @Override
    public MonitorSettings getCachedSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165);
        if (proxyResult.isSupported) {
            return (MonitorSettings) proxyResult.result;
        }
        String response = MonitorPrefs.getString("monitor_setting_response", "");
        // Refreshes fetchTime as a side effect; it becomes 0 when no time has ever been stored.
        fetchTime = MonitorPrefs.getLong("monitor_setting_response_fetch_time", 0L);
        if (!TextUtils.isEmpty(response)) {
            return SettingsParser.parse(response);
        }
        return null;
    }

    @Override
    public long getFetchTime() {
        return this.fetchTime;
    }

    public MonitorSettings handleResponse(String response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1166);
        if (proxyResult.isSupported) {
            return (MonitorSettings) proxyResult.result;
        }
        try {
            JSONObject success = new JSONObject(response);
            // A body that parses but lacks errno 200 takes the same fallback path as one that is
            // not JSON, returning the stored response or null.
            if (isResponseSuccess(success)) {
                MonitorLog.info(tag, "monitor setting request: succeeded");
                MonitorSettings result = SettingsParser.parse(response);
                MonitorPrefs.putString("monitor_setting_response", response);
                // A cache time that is null, empty or "0" leaves the previous fetch time in place,
                // both in the field and in preferences.
                String useCacheTime = config.getCacheTime();
                if (!TextUtils.isEmpty(useCacheTime) && !"0".equals(useCacheTime)) {
                    // Seconds, not milliseconds: for example 5123 ms gives 5.
                    fetchTime = System.currentTimeMillis() / 1000;
                    MonitorPrefs.putLong("monitor_setting_response_fetch_time", fetchTime);
                }
                return result;
            } else {
                MonitorLog.info(tag, "monitor setting request: failed, checking sp...");
                String cached = MonitorPrefs.getString("monitor_setting_response", "");
                if (!StringUtils.isEmpty(cached)) {
                    return SettingsParser.parse(cached);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body such as "not json" lands here, and the stored response, if there is
            // one, is used instead.
            MonitorLog.info(tag, "monitor setting request: failed, checking sp...");
            String cached = MonitorPrefs.getString("monitor_setting_response", "");
            if (!StringUtils.isEmpty(cached)) {
                return SettingsParser.parse(cached);
            }
        }
        return null;
    }

    private static boolean isResponseSuccess(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 1167);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null object counts as failure; only an errno equal to 200 counts as success.
        return json != null && JsonUtils.getInt(json, "errno") == 200;
    }
}
