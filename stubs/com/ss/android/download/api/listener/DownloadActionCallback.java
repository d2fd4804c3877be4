// Stand-in for the download SDK's per-download event contract (outside code): the app and ad fields the SDK's events report, as AdModel implements them.
package com.ss.android.download.api.listener;

import org.json.JSONObject;

public interface DownloadActionCallback {
    String getAdLabel();

    String getAppName();

    String getPackageName();

    String getDownloadUrl();

    String getLogExtra();

    String getWebUrl();

    String getWebTitle();

    String getCategory();

    String getSource();

    Object getExtraData();

    int getVersionCode();

    boolean isEnableDownloadUi();

    boolean isAdEnabled();

    JSONObject getExtraJson();

    JSONObject getDataJson();

    void setVersionCode(int code);

    void setAdLabel(String label);
}
