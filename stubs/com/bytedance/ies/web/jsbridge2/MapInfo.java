// Stand-in for the ies jsbridge2 registered method (outside code, shrunk name): a handler by name with its permission group, answering a call's parameters.
package com.bytedance.ies.web.jsbridge2;

import org.json.JSONObject;

public abstract class MapInfo implements JsBridgeHandler {
    PermissionGroup permissionGroup = PermissionGroup.PRIVATE;

    public abstract JSONObject invoke(JSONObject params, CallContext context) throws Exception;
}
