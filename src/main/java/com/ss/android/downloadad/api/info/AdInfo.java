/*
 * Read-only view of one ad download record. It gives the record's identity: package, id, URL, file
 * name and version. It gives its tracking data: log, event and detail JSON, track URLs, event
 * time, retry count and status code. It also gives three config objects, a DownloadConfig, a
 * DownloadActionCallback and a DownloadStateView, which are the interfaces that DownloadModel,
 * AdModel and DownloadSettings implement.
 */
package com.ss.android.downloadad.api.info;

import com.ss.android.download.api.listener.DownloadActionCallback;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.listener.DownloadStateView;

import java.util.List;

import org.json.JSONObject;

public interface AdInfo {
    String getPackageName();
    long getDownloadId();

    String getDownloadUrl();

    String getFileName();

    JSONObject getExtraJson();

    String getName();

    String getVersionName();

    int getVersionCode();

    String getMimeType();

    JSONObject getLogJson();

    boolean isTrackable();

    long getEventTime();

    boolean hasTrack();

    int getStatusCode();

    int getRetryCount();

    Object getExtraObject();

    DownloadConfig getDownloadModel();

    DownloadActionCallback getModel();

    DownloadStateView getSettings();

    List<String> getTrackUrls();

    JSONObject getEventJson();

    JSONObject getDetailJson();

    boolean isEnabled();

}
