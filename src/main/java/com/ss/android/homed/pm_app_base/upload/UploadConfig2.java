/*
 * Turns the upload settings string into a PublishParams object. It reads the string from
 * UploadSettings, parses it as JSON and copies each field into the object. A single eager instance
 * holds the result, and getConfig parses again on every call before returning it. When a hotfix
 * proxy reports a call as supported, the proxy's result is used instead of the method body.
 */
package com.ss.android.homed.pm_app_base.upload;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.c;
import com.ss.android.homed.pi_basemodel.publishing.PublishParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Created when the class loads, so getInstance needs no locking and returns the same object
     * every time.
     */
    private static UploadConfig2 INSTANCE = new UploadConfig2();
    private PublishParams config;
    private boolean loaded;

    public static UploadConfig2 getInstance() {
        return INSTANCE;
    }

    private UploadConfig2() {
    }

    public void load() {
        // A supported proxy stands in for the whole load.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41933).isSupported) {
            return;
        }
        if (!this.loaded) {
            try {
                String homedUploadSetting = c.a(UploadSettings.class).getHomedUploadSetting();
                // An empty or missing setting leaves config as it was, which is null before the
                // first successful parse.
                if (!TextUtils.isEmpty(homedUploadSetting)) {
                    JSONObject jSONObject = new JSONObject(homedUploadSetting);
                    // A new object is built on each parse. Keys missing from the JSON become 0
                    // through optInt or "" through optString rather than failing.
                    this.config = new PublishParams();
                    this.config.setSource(jSONObject.optInt("slice_size"));
                    this.config.setPosition(jSONObject.optInt("slice_timeout"));
                    this.config.setTitle(jSONObject.optString("video_upload_domain"));
                    this.config.setContent(jSONObject.optString("user_key"));
                    this.config.setStatus(jSONObject.optInt("max_fail_time"));
                    this.config.setTag(jSONObject.optString("file_upload_domain"));
                    this.config.setCount(jSONObject.optInt("socket_num"));
                    this.config.setLevel(jSONObject.optInt("file_retry_count"));
                    this.config.setId(jSONObject.optString("image_upload_domain"));
                    this.config.setFlag(jSONObject.optInt("slice_retry_count"));
                    this.config.setExtra(jSONObject.optString("authorization"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public PublishParams getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41934);
        if (proxy.isSupported) {
            return (PublishParams) proxy.result;
        }
        // load runs on every call, so a changed stored setting is picked up by the next getConfig.
        load();
        return this.config;
    }
}
