/*
 * Declares history settings: tracking and preload switches, blocked and pending JSON arrays, a
 * fallback URL and two delays.
 */
package com.ss.android.adwebview.settings;

import org.json.JSONArray;

public interface HistoryConfig {
    JSONArray getBlockedUrls();

    long getFirstDelayMillis();

    String getFallbackUrl();

    JSONArray getPendingRecords();

    long getSecondDelayMillis();

    boolean isPreloadEnabled();

    boolean isTrackingEnabled();
}
