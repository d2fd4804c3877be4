// Stand-in for the ies old JS bridge call handler (outside code): answers a call by name into its result object.
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

public interface JsCallHandler {
    void call(String name, JSONObject params, JSONObject result) throws Exception;
}
