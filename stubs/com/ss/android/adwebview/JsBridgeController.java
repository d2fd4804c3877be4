// Stand-in for the ad web view SDK's bridge contract (outside code): sends events to the page and registers objects whose bridge methods the page may call.
package com.ss.android.adwebview;

import org.json.JSONObject;

public interface JsBridgeController {
    void sendEvent(String eventId, JSONObject params);

    void register(Object target);

    void unregister(Object target);
}
