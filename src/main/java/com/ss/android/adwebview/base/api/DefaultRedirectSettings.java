/*
 * Gives fixed redirect settings: redirects allowed, fallback and tracking off, a delay of 1000,
 * and a fixed message for unsupported redirects.
 */
package com.ss.android.adwebview.base.api;

import java.util.List;

public class DefaultRedirectSettings implements RedirectSettings {


    @Override
    public long getDelay() {
        return 1000;
    }

    @Override
    public boolean isTrackingEnabled() {
        return false;
    }

    @Override
    public boolean isRedirectAllowed() {
        return true;
    }

    @Override
    public boolean isFallbackEnabled() {
        return false;
    }

    @Override
    public String getUnsupportedMessage() {
        return "不支持此类跳转";
    }

    @Override
    public List<String> getWhitelist() {
        // All three list getters return null, not empty lists, so callers must check for null.
        return null;
    }

    @Override
    public List<String> getBlacklist() {
        return null;
    }

    @Override
    public List<String> getPrefixes() {
        return null;
    }
}
