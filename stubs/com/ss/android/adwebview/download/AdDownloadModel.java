// Stand-in for the ad web view SDK's download model (outside code): the app download a page's "data" object describes, read field by field from the JSON.
package com.ss.android.adwebview.download;

import org.json.JSONObject;

public class AdDownloadModel {
    private String adId;
    private boolean isAd;
    private String logExtra;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String appIcon;
    private JSONObject extraJson;
    private long extraValue;
    private String sourceName;
    private String openUrl;
    private String eventTag;
    private String adEvent;
    private boolean v3Event;
    private int linkMode;
    private int downloadMode;
    private boolean supportMultiple;
    private int chunkCount;

    /** Reads the fields from a page's download data; null leaves every field empty. */
    public void parseJson(JSONObject data) {
        if (data == null) {
            return;
        }
        adId = data.optString("id", data.optString("ad_id"));
        isAd = data.optInt("is_ad", 1) == 1;
        logExtra = data.optString("log_extra");
        downloadUrl = data.optString("download_url");
        packageName = data.optString("package_name");
        appName = data.optString("app_name");
        appIcon = data.optString("app_icon");
        extraJson = data.optJSONObject("extra");
        extraValue = data.optLong("ext_value");
        sourceName = data.optString("source");
        openUrl = data.optString("open_url");
        eventTag = data.optString("event_tag");
        adEvent = data.optString("ad_event");
        v3Event = data.optInt("is_v3") == 1;
        linkMode = data.optInt("link_mode");
        downloadMode = data.optInt("download_mode");
        supportMultiple = data.optBoolean("support_multiple_download");
        chunkCount = data.optInt("multiple_download_chunk_count");
    }

    public String getAdId() { return adId; }

    public boolean isAd() { return isAd; }

    public String getLogExtra() { return logExtra; }

    public String getDownloadUrl() { return downloadUrl; }

    public String getPackageName() { return packageName; }

    public String getAppName() { return appName; }

    public String getAppIcon() { return appIcon; }

    public JSONObject getExtraJson() { return extraJson; }

    public long getExtraValue() { return extraValue; }

    public String getSourceName() { return sourceName; }

    public String getOpenUrl() { return openUrl; }

    public String getEventTag() { return eventTag; }

    public void setEventTag(String eventTag) { this.eventTag = eventTag; }

    public String getAdEvent() { return adEvent; }

    public boolean isV3Event() { return v3Event; }

    public int getLinkMode() { return linkMode; }

    public int getDownloadMode() { return downloadMode; }

    public boolean isSupportMultiple() { return supportMultiple; }

    public int getChunkCount() { return chunkCount; }
}
