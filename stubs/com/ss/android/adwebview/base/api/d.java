// Stand-in for the ad webview SDK's event hook (outside code): the webview's events go to the host's event log.
package com.ss.android.adwebview.base.api;

import org.json.JSONObject;

public interface d {
    void a(String eventName, JSONObject params);

    void a(String category, String action, String label, long value, long extValue, JSONObject extJson);
}
