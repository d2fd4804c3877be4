/*
 * Settings bridge for the Flutter side. The constructor registers a listener that forwards each
 * app-settings update, with the channel added under "app_channel_for_flutter", to
 * VesselEventCenter. getSettings reads one key from the settings obtained through SettingsManager.
 * getAllSettings returns the locally stored settings JSON with the same channel key added.
 */
package com.bytedance.flutter.vessel_extra;

import android.content.Context;
import android.os.Build;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.bridge.event.VesselEventCenter;
import com.bytedance.flutter.vessel.host.api.IHostSettingsService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsServiceImpl implements IHostSettingsService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SettingsServiceImpl(){
        // Below JELLY_BEAN no listener is registered, so no updates are pushed. getSettings and
        // getAllSettings still work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        com.bytedance.news.common.settings.SettingsManager.registerListener(new com.bytedance.news.common.settings.SettingsListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSettingsUpdate(com.bytedance.news.common.settings.api.SettingsData updateApplySettings) {
                if (PatchProxy.proxy(new Object[]{updateApplySettings}, this, changeQuickRedirect, false, 10360).isSupported) {
                    return;
                }
                if (updateApplySettings != null) {
                    JSONObject settingsObject = null;
                    // Null app settings are replaced by an empty object, so the channel key is
                    // still sent.
                    if (updateApplySettings.getAppSettings() == null) {
                        settingsObject = new JSONObject();
                    }else{
                        settingsObject = updateApplySettings.getAppSettings();
                    }
                    try {
                        // The key is added only for the conversion and removed afterwards. If the
                        // put or the conversion throws, the removal is skipped and the key stays
                        // on the object.
                        settingsObject.put("app_channel_for_flutter", VesselEnvironment.getCommonAppValue("channel"));
                        VesselEventCenter.onSettingsUpdated((JsonObject) GsonUtils.toJsonElement(settingsObject));
                        settingsObject.remove("app_channel_for_flutter");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            }
        }, false);
    }

    @Override
    public Object getSettings(String key, boolean tryLocal) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, Byte.valueOf(tryLocal ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10361);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Settings are obtained through the context from VesselManager.
        JSONObject data = ((com.bytedance.news.common.settings.api.SettingsData) (Object) com.bytedance.news.common.settings.SettingsManager
                .obtainSettingsFast(VesselManager.getInstance().getContext())).getAppSettings();
        if (data == null || key == null) {
            return null;
        }
        Object value = data.opt(key);

        // Nested objects come back as JSON text, and other values as they are; a missing key
        // returns null.
        if (value != null) {
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toString();
            }
            return data.opt(key);
        }
        return null;
    }

    @Override
    public String getAllSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10362);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the raw stored string, defaulting to "".
        String result = VesselManager.getInstance().getContext().getSharedPreferences("__local_settings_data.sp", Context.MODE_PRIVATE)
            .getString("key_local_app_settings_data", "");
        try {
            // "" or malformed text makes JSONException, and the raw string is returned unchanged
            // without the channel key.
            JSONObject object = new JSONObject(result);
            object.put("app_channel_for_flutter", VesselEnvironment.getCommonAppValue("channel"));
            result = object.toString();
        } catch (JSONException ignored) {
        }
        return result;
    }
}
