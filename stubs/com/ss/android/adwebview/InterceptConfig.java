// Stand-in for the ad webview SDK's landing-page intercept settings (outside code): no server settings here, so interception is off, with no allowed or whitelisted domains and no delays.
package com.ss.android.adwebview;

import org.json.JSONArray;

public class InterceptConfig {
    private static final InterceptConfig INSTANCE = new InterceptConfig();

    public static InterceptConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isLocalCheckEnabled() {
        return false;
    }

    public JSONArray getAllowedDomains() {
        return new JSONArray();
    }

    public JSONArray getWhitelistDomains() {
        return new JSONArray();
    }

    public String getDefaultInterceptUrl() {
        return "about:blank";
    }

    public long getInterceptDelay() {
        return 0L;
    }

    public long getDialogDelay() {
        return 0L;
    }
}
