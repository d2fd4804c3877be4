/*
 * Fallback HistoryConfig with tracking and preloading off, no blocked URLs, fallback URL or
 * pending records, and fixed delays of 500 and 1000.
 */
package com.ss.android.adwebview.settings;

import org.json.JSONArray;

public class DefaultHistoryConfig implements HistoryConfig {
    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public JSONArray getBlockedUrls() {
        // Callers get null here, not an empty array.
        return null;
    }

    @Override
    public String getFallbackUrl() {
        return null;
    }

    @Override
    public JSONArray getPendingRecords() {
        return null;
    }

    @Override
    public long getFirstDelayMillis() {
        return 500;
    }

    @Override
    public long getSecondDelayMillis() {
        return 1000;
    }
}
