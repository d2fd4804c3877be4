/*
 * Holds the values of one download request read from an Android Bundle. parseBundle fills the
 * fields, while buildExtraJson builds the extra JSON separately, so extraJson stays null until it
 * runs. The FromInfo factory methods read the object only through its getters.
 */
package com.ss.android.adwebview.download;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInfo2 {
    /**
     * Boxed, so null until parseBundle runs; afterwards it is 0 when "ad_id" is missing.
     */
    private Long adId;
    private String logExtra;
    private String packageName;
    private String appName;
    private String downloadUrl;
    private JSONObject extraJson;
    private DownloadExtraTag extraTag;
    private String adEvent;
    private String appExtra;

    private boolean supportMultiple;
    private int chunkCount;
    private int downloadMode;
    private int linkMode;

    private com.ss.android.download.api.model.a deeplinkInfo;
    private int modelType;

    /**
     * Package-private, so only code in this package creates it; all fields keep their defaults
     * until parseBundle.
     */
    DownloadInfo2() {}

    public void parseBundle(Bundle extras) {
        // A null bundle leaves every field at its default.
        if (extras == null) {
            return;
        }
        adId = extras.getLong("ad_id", 0);
        logExtra = extras.getString("bundle_download_app_log_extra");
        packageName = extras.getString("package_name");
        adEvent = extras.getString("bundle_app_ad_event");
        downloadUrl = extras.getString("bundle_download_url");
        appName = extras.getString("bundle_download_app_name");
        extraTag = extras.getParcelable("bundle_download_app_other_name");
        appExtra = extras.getString("bundle_download_app_extra");

        supportMultiple = extras.getBoolean("bundle_support_multiple_download");
        chunkCount = extras.getInt("bundle_multiple_download_chunk_count", 0);
        downloadMode = extras.getInt("bundle_download_mode", 0);
        modelType = extras.getInt("bundle_model_type", 0);

        linkMode = extras.getInt("bundle_link_mode", 0);
        // Always created, even when all three deeplink keys are missing and its strings are null.
        deeplinkInfo = new com.ss.android.download.api.model.a(extras.getString("bundle_deeplink_open_url"),
                extras.getString("bundle_deeplink_web_url"), extras.getString("bundle_deeplink_web_title"));
    }

    public Long getAdId() {
        return adId;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public String getAdEvent() {
        return adEvent;
    }

    public DownloadExtraTag getExtraTag() {
        return extraTag;
    }

    public String getAppExtra() {
        return appExtra;
    }

    /**
     * Replaces any earlier extraJson. JSONObject.put with a null value removes the key, so a null
     * appExtra or url leaves that key out. Example: url "a" with initUrl "b" adds init_url "b",
     * while url "a" with initUrl "a", or an empty url, omits it.
     */
    public void buildExtraJson(String url, String initUrl) {
        extraJson = new JSONObject();
        try {
            extraJson.put("download_app_extra", appExtra);
            extraJson.put("referer_url", url);
            if (!TextUtils.isEmpty(url) && !url.equals(initUrl)) {
                extraJson.put("init_url", initUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public com.ss.android.download.api.model.a getDeeplinkInfo() {
        return deeplinkInfo;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public int getDownloadMode() {
        return downloadMode == 1 ? 0 : downloadMode;// mode 1 is reported as 0
    }

    public boolean isSupportMultiple() {
        return supportMultiple;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public int getModelType() {
        return modelType;
    }
}
