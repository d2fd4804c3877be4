/*
 * Gives fixed track-log settings: preload off, logging on, no block list (null), and a script URL
 * template.
 */
package com.ss.android.adwebview.base.api;

import java.util.List;

public class DefaultTrackLogConfig implements TrackLogConfig {

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public String getUrlTemplate() {
        // The template has no scheme, and its {{ad_id}} placeholder is left for a caller to fill.
        return "//static.example/resource/track_log/src/track-log.js?ad_id={{ad_id}}";
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public List<String> getBlockList() {
        return null;
    }
}
