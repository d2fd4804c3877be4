/*
 * Turns the settings server's JSON reply into an ApiResult wrapping a SettingsResponse. As a side
 * effect, it stores the vid_info values as the A/B SDK version through AbSdkVersion. parseObject
 * is the JsonParser2 entry point and only forwards to parseResponse.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsResponse;
import com.ss.android.homed.api.event.JsonParser2;
import com.ss.android.homed.api.result.ApiResult;

import java.util.Iterator;

import org.json.JSONObject;

public class SettingsResponseParser extends JsonParser2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseObject(JSONObject json) throws Exception {
        return parseResponse(json);
    }

    public ApiResult<SettingsResponse> parseResponse(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ jsonObject }, this, changeQuickRedirect, false, 39528);
        if(proxy.isSupported) {
            return (ApiResult)proxy.result;
        }

        // An ApiResult carrying data is returned in every case: a null JSON leaves the response
        // untouched, and any message other than "success" sets success to false.
        SettingsResponse data = new SettingsResponse();
        ApiResult<SettingsResponse> apiResult = new ApiResult();
        apiResult.setData(data);
        if (jsonObject != null) {
            if ("success".equals(getString(jsonObject, "message"))) {
                // ctx_infos, vid_info and settings are read from the data object, and vid_info is
                // saved only on this success path.
                JSONObject jsonData = getJsonObject(jsonObject, "data");
                data.success = true;
                data.ctxInfos = getString(jsonData, "ctx_infos");
                data.vidInfo = getJsonObject(jsonData, "vid_info");
                data.settingsData = new SettingsData(getJsonObject(jsonData, "settings"), null);
                this.saveVidInfo(data.vidInfo);
            } else {
                data.success = false;
            }
        }

        return apiResult;
    }

    // 将vid_info中的值以逗号拼接后保存为AB SDK版本
    private void saveVidInfo(JSONObject vidInfo) {
        if (PatchProxy.proxy(new Object[]{ vidInfo }, this, changeQuickRedirect, false, 39529).isSupported) {
            return;
        }

        if (vidInfo == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // The comma is appended in the loop update, after each value, so values a and b build
        // "a,b," and the trailing comma is then removed to give "a,b". An empty vid_info saves the
        // empty string.
        for (Iterator<String> keys = vidInfo.keys(); keys.hasNext(); sb.append(",")) {
            String key = keys.next();
            sb.append(this.getString(vidInfo, key));
        }

        String sdkVersion = sb.toString();
        if (sdkVersion.endsWith(",")) {
            sb.deleteCharAt(sdkVersion.length() - 1);
        }
        AbSdkVersion.setSdkVersion(sb.toString());
    }
}
