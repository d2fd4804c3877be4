package com.ss.android.videoweb.sdk.provider;

import org.json.JSONObject;

/**
 * The host's settings JSON for the landing page's switches.
 */
public interface ExtraParamProvider {
    JSONObject getSettingsJson();
}
