// Stand-in for the ZLink host contract (outside code): what the host supplies to the deep-link SDK.
package com.bytedance.ug.sdk.deeplink;

import org.json.JSONObject;

import java.util.List;

public interface IZlinkDepend {
    String getAppId();

    List<String> getSchemeList();

    List<String> getDeepLinkActivities();

    void onEvent(String eventName, JSONObject params);

    boolean dealWithSchema(String schema);

    boolean dealWithClipboard(boolean isCheckedClipboard, String text, boolean fromDevicePrint);

    String getDeviceId();

    long getUpdateVersionCode();

    boolean isConfirmedPrivacy();

    void log(int level, String tag, String msg, Throwable throwable);

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtr);

    long delayMillis();

    boolean settingsRefactorEnable();
}
