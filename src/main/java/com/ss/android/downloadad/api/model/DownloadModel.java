/*
 * Mutable download configuration implementing DownloadConfig, built through DownloadModelBuilder
 * and read through interface getters. Many getters return a field of a different name. For
 * example, getPackageName reads clickUrl, while the value given to the builder's setPackageName
 * comes back from getClickUrl. Trace each getter to its field before changing either side. Only
 * isAutoInstall computes anything: it defers to a hotfix proxy when one applies, and otherwise
 * derives the answer from getExtraJson and getSource. Builder and instance setters both mutate the
 * same object in place.
 */
package com.ss.android.downloadad.api.model;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.download.api.utils.AppInfoUtils;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.model.AdSettings;
import com.ss.android.download.api.model.AppInfo;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DownloadModel implements DownloadConfig {

    /**
     * Static hook passed to PatchProxy.proxy in isAutoInstall.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected long downloadId;
    protected String downloadUrl;
    protected String packageName;
    protected String fileName;
    protected String filePath;
    protected String extraValue;
    protected String mimeType;
    protected String clickUrl;
    protected String adId;
    protected String appLabel;
    protected String logTag;
    protected String endUrl;
    protected String startUrl;
    protected String extraLog;
    protected int modelType;
    protected int retryCount;
    protected long eventTime;
    protected boolean trackable;
    protected long extraTimestamp;
    protected List<String> trackUrls;
    protected boolean hasTrack;
    /**
     * These defaults surface under other getter names: wifiOnlyFlag via isValid, resumable via
     * isFinished, autoInstallFlag via isDialogShown, maxRetries (2) via getIconResId,
     * enableMonitor via isInteractive, downloadMode (1) via getStyle and showNotification via
     * isRetry.
     */
    protected boolean wifiOnlyFlag = true;
    protected boolean resumable = true;
    protected boolean autoInstallFlag = true;
    protected int maxRetries = 2;
    protected boolean enableMonitor = true;
    protected int downloadMode = 1;
    protected boolean firstStart;
    protected boolean autoOpen;
    /**
     * Read by getExtraJson, which isAutoInstall passes to DownloadSetting.obtain; no setter in
     * this class assigns it.
     */
    protected JSONObject logJson;
    /**
     * Filled by the builder's setExtraJson and read back through getLogExtraJson, not through
     * getExtraJson.
     */
    protected JSONObject extraJson;
    protected List<String> urlList;
    protected Map<String, String> headers;
    protected UriResolver downloadConfig;
    protected AppInfo adInfo;
    protected AdSettings appModel;
    protected boolean showNotification = true;

    /**
     * Delegates to setFilePath, so the tag value replaces filePath and is read back by
     * getDeepLink; returns this typed as DownloadConfig.
     */
    @Override
    public DownloadConfig setExtraTag(String tagValue) {
        return setFilePath(tagValue);
    }

    /**
     * Backed by the downloadId field, which setDownloadId, the builder's setDownloadId and
     * ignoreLegacyLong fill.
     */
    @Override
    public long getTimestamp() {
        return downloadId;
    }

    @Override
    public String getCreativeId() {
        return appLabel;
    }

    @Override
    public long getDuration() {
        return extraTimestamp;
    }

    @Override
    public long getMinSize() {
        return eventTime;
    }

    @Override
    public String getTag() {
        return adId;
    }

    @Override
    public List<String> getTrackUrls() {
        return trackUrls;
    }

    /**
     * Reads clickUrl, which no setter here fills, so it stays null. The package name passed to the
     * builder is returned by getClickUrl instead.
     */
    @Override
    public String getPackageName() {
        return clickUrl;
    }

    @Override
    public String getCoverUrl() {
        return startUrl;
    }

    @Override
    public String getSource() {
        return endUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean isValid() {
        return wifiOnlyFlag;
    }

    @Override
    public boolean isFinished() {
        return resumable;
    }

    @Override
    public boolean isOpened() {
        return trackable;
    }

    @Override
    public String getDeepLink() {
        return filePath;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public JSONObject getExtraJson() {
        return logJson;
    }

    @Override
    public boolean isReplaceable() {
        return hasTrack;
    }

    @Override
    public int getVersion() {
        return retryCount;
    }

    @Override
    public String getFileName() {
        return extraValue;
    }

    @Override
    public boolean isRetry() {
        return showNotification;
    }

    @Override
    public String getClickUrl() {
        return packageName;
    }

    @Override
    public String getSubtitle() {
        return downloadUrl;
    }

    @Override
    public String getTitle() {
        return fileName;
    }

    @Override
    public AppInfo getAppInfo() {
        return adInfo;
    }

    @Override
    public List<String> getImpressionUrls() {
        return urlList;
    }

    @Override
    public JSONObject getLogExtraJson() {
        return extraJson;
    }

    /**
     * Returns modelType, set by the builder's setModelType.
     */
    @Override
    public int getMaxRetryCount() {
        return modelType;
    }

    @Override
    public AdSettings getDownloadModel() {
        return appModel;
    }

    @Override
    public boolean isEnableLog() {
        return autoOpen;
    }

    @Override
    public UriResolver getDownloadListenerConfig() {
        return downloadConfig;
    }

    @Override
    public boolean isAutoInstall() {
        // Hotfix hook: a patched implementation takes over when present
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35995);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no patch, builds a DownloadSetting from getExtraJson (the logJson field) and asks
        // AppInfoUtils using getSource (endUrl, from the builder's setEndUrl). autoInstallFlag
        // plays no part in this result.
        return AppInfoUtils.isAutoInstall(DownloadSetting.obtain(getExtraJson()), getSource());
    }

    @Override
    public int getIconResId() {
        return maxRetries;
    }

    @Override
    public int getStyle() {
        return downloadMode;
    }

    @Override
    public String getAppName() {
        return logTag;
    }

    /**
     * Returns extraLog, which nothing in this class sets. The URL given to setDownloadUrl is read
     * through getSubtitle.
     */
    @Override
    public String getDownloadUrl() {
        return extraLog;
    }

    @Override
    public boolean isDialogShown() {
        return autoInstallFlag;
    }

    @Override
    public boolean isClickable() {
        return firstStart;
    }

    @Override
    public boolean isInteractive() {
        return enableMonitor;
    }

    public DownloadModel setDownloadMode(int downloadType) {
        downloadMode = downloadType;
        return this;
    }

    /**
     * Unlike the other instance setters this returns void, so it cannot be chained; eventTime is
     * read back by getMinSize.
     */
    public void setEventTime(long minSize) {
        eventTime = minSize;
    }

    public DownloadModel setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public DownloadModel setDownloadUrl(String downUrl) {
        this.downloadUrl = downUrl;
        return this;
    }

    public DownloadModel setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Holds one DownloadModel from construction, and build returns that instance, so later setter
     * calls still change it. Several setters feed getters of another name. setEventTime feeds
     * getMinSize and setModelType feeds getMaxRetryCount. setRetryCount feeds getVersion and
     * setAdId feeds getTag. setEndUrl feeds getSource and setStartUrl feeds getCoverUrl.
     * setExtraValue feeds getFileName and setFileName feeds getTitle.
     */
    public static final class DownloadModelBuilder {
        DownloadModel model = new DownloadModel();

        public DownloadModelBuilder setDownloadId(long downloadId) {
            model.downloadId = downloadId;
            return this;
        }

        public DownloadModelBuilder setDownloadUrl(String downloadUrl) {
            model.downloadUrl = downloadUrl;
            return this;
        }

        public DownloadModelBuilder setPackageName(String packageName) {
            model.packageName = packageName;
            return this;
        }

        public DownloadModelBuilder setFileName(String fileName) {
            model.fileName = fileName;
            return this;
        }

        public DownloadModelBuilder setFilePath(String filePath) {
            model.filePath = filePath;
            return this;
        }

        public DownloadModelBuilder setExtraValue(String value) {
            model.extraValue = value;
            return this;
        }

        public DownloadModelBuilder setAdInfo(AppInfo model) {
            this.model.adInfo = model;
            return this;
        }

        public DownloadModelBuilder setAdId(String adId) {
            model.adId = adId;
            return this;
        }

        public DownloadModelBuilder setEndUrl(String source) {
            model.endUrl = source;
            return this;
        }

        public DownloadModelBuilder setStartUrl(String startUrl) {
            model.startUrl = startUrl;
            return this;
        }

        public DownloadModelBuilder setModelType(int modelType) {
            model.modelType = modelType;
            return this;
        }

        public DownloadModelBuilder setRetryCount(int retryCount) {
            model.retryCount = retryCount;
            return this;
        }

        public DownloadModelBuilder setExtraJson(JSONObject extraJson) {
            model.extraJson = extraJson;
            return this;
        }

        public DownloadModelBuilder setHeaders(Map<String, String> headers) {
            model.headers = headers;
            return this;
        }

        public DownloadModelBuilder setEventTime(long eventTime) {
            model.eventTime = eventTime;
            return this;
        }

        /**
         * Writes wifiOnlyFlag, exposed as isValid; default true.
         */
        public DownloadModelBuilder setWifiOnly(boolean flag) {
            model.wifiOnlyFlag = flag;
            return this;
        }

        /**
         * Writes showNotification, exposed as isRetry; default true.
         */
        public DownloadModelBuilder setShowNotification(boolean flag) {
            model.showNotification = flag;
            return this;
        }

        public DownloadModel build() {
            return model;
        }

        /**
         * Not a no-op: the value is forwarded to setDownloadId and lands in downloadId.
         */
        @Deprecated
        public DownloadModelBuilder ignoreLegacyLong(long data) {
            return setDownloadId(data);
        }
    }
}
