// Stand-in for the account SDK's one-key login settings (outside code): no carrier is enabled or allowed.
package com.bytedance.sdk.account.platform.onekey;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkCheckEnabled() {
        return false;
    }

    public boolean isCarrierEnabled(String carrierConfig) {
        return false;
    }

    public boolean setCarrierEnabled(String carrierConfig, boolean enabled) {
        return false;
    }

    public boolean isCarrierAllowed(String carrierConfig) {
        return false;
    }

    public long getTimeout(String scene, String carrierConfig) {
        return 4000;
    }
}
