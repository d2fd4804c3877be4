// Stand-in for the JS bridge SDK's method record (outside code): a bridge method's name and its access level.
package com.bytedance.sdk.bridge;

public class BridgeMethodInfo {
    private final String bridgeName;
    private String accessKey;

    public BridgeMethodInfo(String bridgeName, String accessKey) {
        this.bridgeName = bridgeName;
        this.accessKey = accessKey;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }
}
