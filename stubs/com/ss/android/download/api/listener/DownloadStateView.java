// Stand-in for the download SDK's per-download behaviour contract (outside code): dialog type and style and the download's switches, as DownloadSettings implements them.
package com.ss.android.download.api.listener;

public interface DownloadStateView {
    int getDialogType();

    int getDialogStyle();

    boolean isWifiOnly();

    boolean isAutoInstall();

    void setDialogType(int type);

    boolean isAllowDataDownload();

    boolean isResumable();

    boolean isInterceptNotification();

    void setInterceptNotification(boolean intercept);

    boolean isEnableAppLinks();

    boolean isEnableLog();
}
