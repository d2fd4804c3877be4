// Stand-in for the ies jsbridge2 view provider (outside code): a bridge host that hands out its view.
package com.bytedance.ies.web.jsbridge2;

public abstract class ViewProvider implements BridgeHost {
}
