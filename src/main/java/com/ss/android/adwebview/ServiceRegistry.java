/*
 * Keeps three static settings slots that the setters fill and the getters return, substituting a
 * default object whenever a slot is null.
 */
package com.ss.android.adwebview;

import com.ss.android.adwebview.settings.DefaultHistoryConfig;
import com.ss.android.adwebview.settings.DisabledToggle;
import com.ss.android.adwebview.settings.DualToggle;
import com.ss.android.adwebview.settings.HistoryConfig;
import com.ss.android.adwebview.settings.PartialToggle;
import com.ss.android.adwebview.settings.Toggle;

/**
 * Registry for settings, falling back to defaults when none are set.
 */

public class ServiceRegistry {

    private static Toggle webViewHelper;
    private static DualToggle downloadSettings;
    private static HistoryConfig hopSettings;

    public static void setWebViewHelper(Toggle toggle) {
        webViewHelper = toggle;
    }

    /**
     * While unset, each call returns a new DisabledToggle without storing it, so the slot stays
     * null until setWebViewHelper is called.
     */
    public static Toggle getWebViewHelper() {
        if (webViewHelper == null) {
            return new DisabledToggle();
        }

        return webViewHelper;
    }

    public static void setDownloadSettings(DualToggle toggle) {
        downloadSettings = toggle;
    }

    /**
     * Stores the PartialToggle default on the first read, so later reads return that same object
     * until a setter replaces it.
     */
    public static DualToggle getDownloadSettings() {
        if (downloadSettings == null) {
            downloadSettings = new PartialToggle();
        }

        return downloadSettings;
    }

    public static void setHopSettings(HistoryConfig config) {
        hopSettings = config;
    }

    /**
     * Caches the DefaultHistoryConfig in the slot, as getDownloadSettings does; passing null to
     * setHopSettings brings back a new default on the next read.
     */
    public static HistoryConfig getHopSettings() {
        if (hopSettings == null) {
            hopSettings = new DefaultHistoryConfig();
        }

        return hopSettings;
    }

}
