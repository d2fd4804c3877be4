package com.ss.android.videoweb.sdk;

import android.content.Context;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;

import org.json.JSONObject;

/**
 * The host's app-download handling for a landing page: binds a page's download to a state
 * listener, starts it on a click and unbinds it.
 */
public interface AppDownloadManager {
    void bindDownload(Context context, long adId, String downloadUrl, AppDownloadListener listener, VideoWebModel model, JSONObject extra);

    void handleDownloadClick(Context context, String downloadUrl, VideoWebModel model);

    void handleDownloadClickWithSource(Context context, String downloadUrl, VideoWebModel model, String source);

    void unbindDownload(Context context, String downloadUrl, VideoWebModel model);

    /** The download states of a bound download. */
    interface AppDownloadListener {
        void onIdle();

        void onDownloading(int progress);

        void onPause(int progress);

        void onFinish();

        void onFail();

        void onInstalled();
    }
}
