// Stand-in for the ies jsbridge2 wrapper of an old-bridge handler (outside code, shrunk name): runs the old handler with the call's parameters and answers its result.
package com.bytedance.ies.web.jsbridge2;

import com.bytedance.ies.web.jsbridge.JsCallHandler;

import org.json.JSONObject;

public class notifyShowAdvisoryBubbleList extends MapInfo {
    private final JsCallHandler handler;

    public notifyShowAdvisoryBubbleList(JsCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public JSONObject invoke(JSONObject params, CallContext context) throws Exception {
        JSONObject result = new JSONObject();
        handler.call(context.name, params, result);
        return result;
    }
}
