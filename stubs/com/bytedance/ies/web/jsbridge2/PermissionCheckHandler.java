// Stand-in for the ies jsbridge2 permission check on the old bridge (outside code): a call by a name still waiting for its JS Bridge 2.0 registration is refused.
package com.bytedance.ies.web.jsbridge2;

import com.bytedance.ies.web.jsbridge.JsCallHandler;

import org.json.JSONObject;

import java.util.Set;

public class PermissionCheckHandler implements JsCallHandler {
    private final WebViewBridge bridge;
    private final Set<String> pendingNames;

    public PermissionCheckHandler(WebViewBridge bridge, Set<String> pendingNames) {
        this.bridge = bridge;
        this.pendingNames = pendingNames;
    }

    @Override
    public void call(String name, JSONObject params, JSONObject result) throws Exception {
        result.put("code", pendingNames.contains(name) ? -1 : 1);
    }
}
