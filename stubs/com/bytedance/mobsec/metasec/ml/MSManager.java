// Stand-in for the MetaSec manager (outside code): keeps the ids; the security SDK is not bundled, so reports are only logged.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public class MSManager {
    private final String appId;
    private volatile String deviceId;
    private volatile String installId;
    private volatile String sessionId;
    private volatile int collectMode;

    MSManager(String appId) {
        this.appId = appId;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInstallID(String installId) {
        this.installId = installId;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCollectMode(int mode) {
        this.collectMode = mode;
    }

    public void report(String scene) {
        Log.d("MetaSec", "report " + scene + " (not sent: SDK not bundled)");
    }
}
