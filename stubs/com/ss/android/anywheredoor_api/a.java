// Stand-in for the AnyWhereDoor app info (outside code): the facts the host reports about the app and device.
package com.ss.android.anywheredoor_api;

public class a {
    public final String channel;
    public final String appId;
    public final String deviceId;
    public final String appVersion;
    public final String deviceName;
    public final String osVersion;
    public final String userId;
    public final boolean boeEnable;

    public a(String channel, String appId, String deviceId, String appVersion, String deviceName, String osVersion,
             String userId, boolean boeEnable) {
        this.channel = channel;
        this.appId = appId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.userId = userId;
        this.boeEnable = boeEnable;
    }
}
