// Stand-in for the APM SDK's host stats provider contract (outside code): the app ids, versions and params APM reports with.
package com.bytedance.apm;

import java.util.Map;

import org.json.JSONObject;

public interface ApmStatsProvider {
    JSONObject getCustom();

    Map<String, String> getCustomCommonParams();

    int getApid();

    long getAid();

    String getDeviceId();

    String getAppName();

    String getProcessName();

    int getVersionCode();

    String getChannel();

    int getUpdateVersionCode();

    String getAppVersion();

    String getUserId();
}
