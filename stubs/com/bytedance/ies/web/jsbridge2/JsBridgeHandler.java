// Stand-in for the ies jsbridge2 registered-handler contract (outside code): what a call context names as its handler.
package com.bytedance.ies.web.jsbridge2;

public interface JsBridgeHandler {
}
