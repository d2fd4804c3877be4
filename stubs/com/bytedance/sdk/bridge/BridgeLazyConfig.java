// Stand-in for the JS bridge SDK's lazy configuration under its plain name (outside code; the obfuscated d extends it): auth is off and there is no access key unless set.
package com.bytedance.sdk.bridge;

public class BridgeLazyConfig {
    protected boolean authEnabled;
    protected String accessKey;

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
