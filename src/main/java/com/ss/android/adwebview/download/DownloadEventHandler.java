/*
 * Contract the bridge delegates to: three lifecycle calls and four event calls. Each event call
 * receives the objects the bridge already built from the event, plus the event's raw data object.
 */
package com.ss.android.adwebview.download;

import android.content.Context;

import org.json.JSONObject;

interface DownloadEventHandler {
    void attach(Context ctx);
    void onResume();
    void onPause();

    void handleClickEvent(Context ctx, com.ss.android.downloadad.api.a.c config, JSONObject event);
    void handleDownloadEvent(Context ctx, com.ss.android.downloadad.api.a.c config, com.ss.android.downloadad.api.a.b model,
                             com.ss.android.downloadad.api.a.a controller, JSONObject event);
    void handleAppEvent(com.ss.android.downloadad.api.a.c config, JSONObject event);
    void handleAppStatus(com.ss.android.downloadad.api.a.c config, JSONObject event);
}
