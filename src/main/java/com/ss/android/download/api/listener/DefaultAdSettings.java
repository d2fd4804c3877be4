/*
 * A fixed DownloadStateView whose getters return constants. Data download, notification
 * interception, app links and logging are on. Wi-Fi-only, auto-install and resume are off, and
 * both dialog type and dialog style are zero. Both setters ignore their arguments, so the reported
 * values never change.
 */
package com.ss.android.download.api.listener;

@Deprecated
public class DefaultAdSettings implements DownloadStateView {
    @Override
    public boolean isAllowDataDownload() {
        return true;
    }

    @Override
    public boolean isInterceptNotification() {
        return true;
    }

    @Override
    public boolean isEnableAppLinks() {
        return true;
    }

    @Override
    public boolean isWifiOnly() {
        return false;
    }

    @Override
    public int getDialogType() {
        return 0;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isResumable() {
        return false;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public boolean isEnableLog() {
        return true;
    }

    @Override
    public void setInterceptNotification(boolean enabled) {
        // do nothing
    }

    @Override
    public void setDialogType(int status) {

    }
}
