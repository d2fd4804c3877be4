// Stand-in for the ad web view SDK's download event handler (outside code): there is no app-download service here, so a page's download requests are logged and answered with an idle status.
package com.ss.android.adwebview.download;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

class HomepageItem implements DownloadEventHandler {
    private static final String TAG = "AdWebViewDownload";

    private final DownloadEventListener listener;
    private Context context;

    HomepageItem(DownloadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void attach(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void handleClickEvent(Context ctx, com.ss.android.downloadad.api.a.c config, JSONObject event) {
        Log.w(TAG, "download click ignored (no download service): " + urlOf(config));
    }

    @Override
    public void handleDownloadEvent(Context ctx, com.ss.android.downloadad.api.a.c config, com.ss.android.downloadad.api.a.b model,
            com.ss.android.downloadad.api.a.a controller, JSONObject event) {
        Log.w(TAG, "download ignored (no download service): " + urlOf(config));
    }

    @Override
    public void handleAppEvent(com.ss.android.downloadad.api.a.c config, JSONObject event) {
        Log.w(TAG, "app event ignored (no download service): " + urlOf(config));
    }

    /** Tells the page the app's download status: always idle, nothing is downloaded here. */
    @Override
    public void handleAppStatus(com.ss.android.downloadad.api.a.c config, JSONObject event) {
        if (listener == null) {
            return;
        }
        JSONObject status = new JSONObject();
        try {
            status.put("status", "idle");
            status.put("download_url", urlOf(config));
        } catch (Exception ignored) {
        }
        listener.dispatchEvent("app_ad_event", status);
    }

    private static String urlOf(com.ss.android.downloadad.api.a.c config) {
        return config == null ? null : config.getDownloadUrl();
    }
}
