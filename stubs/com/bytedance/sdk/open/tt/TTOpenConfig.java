// Stand-in for the Toutiao open SDK (outside code): the client key the SDK is set up with.
package com.bytedance.sdk.open.tt;

public class TTOpenConfig {
    public final String clientKey;

    public TTOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
