// Stand-in for the JS bridge SDK's global configuration (outside code): the application context (none: the host hands it to the SDK at init, which no stand-in does) and the short-name matching switch (off).
package com.bytedance.sdk.bridge;

import android.content.Context;

public class BridgeConfig {
    public static final Companion Companion = new Companion();
    private static final BridgeConfig INSTANCE = new BridgeConfig();

    public static final class Companion {
        public BridgeConfig getInstance() {
            return INSTANCE;
        }
    }

    public Context getApplicationContext() {
        return null;
    }

    public boolean isShortNameMatchEnabled() {
        return false;
    }
}
