// Stand-in for the PIA SDK's page bridge listener (outside code): receives the page's bridge calls; the default one drops them.
package com.bytedance.pia.page.bridge;

import com.bytedance.hybrid.pia.bridge.protocol.Callback;

public interface BridgeListener {
    void call(String name, int sessionId, String methodStr, Callback callback);

    static BridgeListener getDefault() {
        return (name, sessionId, methodStr, callback) -> {
        };
    }
}
