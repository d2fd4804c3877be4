/*
 * Describes one downloadable item: display text and cover, download URL, deep link, package name,
 * MIME type, headers and file name, tracking URLs, extra JSON, and retry, install and dialog
 * flags. Every method except setExtraTag is a getter. setExtraTag is the only mutator, and it
 * returns a DownloadConfig.
 */
package com.ss.android.download.api.listener;

import com.ss.android.download.api.model.AdSettings;
import com.ss.android.download.api.model.AppInfo;
import com.ss.android.socialbase.downloader.depend.UriResolver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DownloadConfig {

    int getVersion();

    int getStyle();

    String getCreativeId();

    String getTitle();

    String getSubtitle();

    String getCoverUrl();

    boolean isReplaceable();

    long getDuration();

    String getAppName();

    String getSource();

    List<String> getImpressionUrls();

    List<String> getTrackUrls();

    String getDownloadUrl();

    String getDeepLink();

    long getMinSize();

    AppInfo getAppInfo();

    String getTag();

    DownloadConfig setExtraTag(String extraTag);

    boolean isFinished();

    boolean isInteractive();

    boolean isOpened();

    String getClickUrl();

    String getPackageName();

    String getMimeType();

    Map<String, String> getHeaders();

    JSONObject getLogExtraJson();

    JSONObject getExtraJson();

    UriResolver getDownloadListenerConfig();

    long getTimestamp();

    String getFileName();

    boolean isValid();

    boolean isAutoInstall();

    boolean isDialogShown();

    int getMaxRetryCount();

    boolean isRetry();

    boolean isClickable();

    int getIconResId();

    AdSettings getDownloadModel();

    boolean isEnableLog();
}
