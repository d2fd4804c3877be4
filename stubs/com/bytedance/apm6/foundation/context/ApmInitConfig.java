// Stand-in for the APM 6 init config contract (outside code): what the host tells APM about the app.
package com.bytedance.apm6.foundation.context;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface ApmInitConfig {
    Context getAppContext();

    JSONObject getCustom();

    Map<String, String> getCustomCommonParams();

    int getApid();

    long getAid();

    String getDeviceId();

    String getAppName();

    String getHostAppId();

    String getProcessName();

    int getVersionCode();

    String getChannel();

    int getUpdateVersionCode();

    String getAppVersion();

    String getUserId();

    int getManifestVersionCode();

    JSONObject getHeaderInfo();

    JSONObject getExtraInfo();

    Map<String, String> getExtraParams();

    default JSONObject getDevInfo() {
        return null;
    }
}
