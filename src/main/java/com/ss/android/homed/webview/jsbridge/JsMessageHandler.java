/*
 * Contract for checking and handling bridge events with a callback, and for dispatching
 * scheme-and-params messages, with or without an event, each returning a boolean.
 */
package com.ss.android.homed.webview.jsbridge;

import com.bytedance.ies.web.jsbridge2.z;

import org.json.JSONObject;

public interface JsMessageHandler {

    boolean canHandle(z event);

    void handleMessage(z event, JsBridgeCallback callback);

    boolean dispatchMessage(String scheme, JSONObject params);

    boolean dispatchEvent(z event, String scheme, JSONObject params);

}
