package com.ss.android.videoweb.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host's event log for the landing page's events.
 */
public interface VideoWebEventTracker {
    void trackEvent(Context context, String tag, String label, long adId, long extValue, JSONObject extra);

    void onLabelEvent(String label, String value);
}
