/*
 * Single JsMessageHandler that accepts any non-null bridge and, as a side effect of canHandle,
 * registers it with JsBridgeRegistry. dispatchMessage later reaches every registered bridge that
 * is still reachable, while dispatchEvent targets just the bridge it is given.
 */
package com.ss.android.homed.pm_webview.jsbrifge;

import com.bytedance.ies.web.a.h;
import com.bytedance.ies.web.jsbridge2.z;
import com.ss.android.homed.webview.jsbridge.JsBridgeCallback;
import com.ss.android.homed.webview.jsbridge.JsMessageHandler;

import org.json.JSONObject;

import java.util.List;

/**
 * The single JsMessageHandler: a bridge it is shown is registered with JsBridgeRegistry, and
 * events go to one bridge or to every live bridge.
 */
public class JsMessageHandlerHolder implements JsMessageHandler {

    private static class InstanceHolder {
        static final JsMessageHandlerHolder INSTANCE = new JsMessageHandlerHolder();
    }

    public static JsMessageHandlerHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean canHandle(z event) {
        if (event == null) {
            return false;
        }
        // Runs on every check; repeated registration is harmless because the registry keeps each
        // bridge once.
        JsBridgeRegistry.getInstance().registerBridge(event);
        return true;
    }

    @Override
    public void handleMessage(z event, JsBridgeCallback callback) {
        if (event == null || callback == null) {
            return;
        }
        // The message carries the callback's name; what is sent back is decided by the callback's
        // invokeCallback.
        callback.invokeCallback(event, new h("callback", callback.getCallbackName(), null, null));
    }

    @Override
    public boolean dispatchMessage(String scheme, JSONObject params) {
        List<z> bridges = JsBridgeRegistry.getInstance().getBridges();
        for (z bridge : bridges) {
            bridge.a(scheme, params);
        }
        // False tells the caller that no live bridge received the event.
        return !bridges.isEmpty();
    }

    @Override
    public boolean dispatchEvent(z event, String scheme, JSONObject params) {
        if (event == null) {
            return false;
        }
        event.a(scheme, params);
        return true;
    }
}
