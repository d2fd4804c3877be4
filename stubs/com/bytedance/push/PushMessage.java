// Stand-in for the push SDK's message model (outside code): the app identity PushInfo holds (id, key, name, version, channel).
package com.bytedance.push;

public class PushMessage {
    private int appId;
    private int versionCode;
    private int updateVersionCode;
    private String appName;
    private String appKey;
    private String channel;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpdateVersionCode(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
