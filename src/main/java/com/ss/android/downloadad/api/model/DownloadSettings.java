/*
 * Mutable set of dialog and download flags implementing DownloadStateView. It is assembled with
 * DownloadSettingsBuilder, whose build returns the same instance it has been mutating. Getters
 * return fields directly, and setDialogType and setInterceptNotification change a built object in
 * place.
 */
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.listener.DownloadStateView;

/**
 * download settings model
 */
public class DownloadSettings implements DownloadStateView {
    protected int dialogType;
    protected int dialogStyle;
    protected boolean wifiOnly;
    protected boolean autoInstall;
    /**
     * Has a builder setter but no getter in this class.
     */
    protected boolean showToast;
    /**
     * allowDataDownload, interceptNotification, enableAppLinks and enableLog default to true; the
     * other flags default to false and both ints to 0.
     */
    protected boolean allowDataDownload = true;
    /**
     * No builder setter writes resumable, so isResumable returns false unless the field is
     * assigned directly.
     */
    protected boolean resumable;
    /**
     * Has no builder setter; it can only be changed through setInterceptNotification after build.
     */
    protected boolean interceptNotification = true;
    protected boolean enableAppLinks = true;
    protected boolean enableLog = true;

    @Override
    public int getDialogType() {
        return dialogType;
    }

    @Override
    public int getDialogStyle() {
        return dialogStyle;
    }

    @Override
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    @Override
    public boolean isAutoInstall() {
        return autoInstall;
    }

    @Override
    public void setDialogType(int style) {
        dialogType = style;
    }

    @Override
    public boolean isAllowDataDownload() {
        return allowDataDownload;
    }

    @Override
    public boolean isResumable() {
        return resumable;
    }

    @Override
    public boolean isInterceptNotification() {
        return interceptNotification;
    }

    @Override
    public void setInterceptNotification(boolean intercept) {
        interceptNotification = intercept;
    }

    @Override
    public boolean isEnableAppLinks() {
        return enableAppLinks;
    }

    @Override
    public boolean isEnableLog() {
        return enableLog;
    }

    public static final class DownloadSettingsBuilder {
        DownloadSettings model = new DownloadSettings();

        public DownloadSettingsBuilder setDialogType(int dialogType) {
            model.dialogType = dialogType;
            return this;
        }

        public DownloadSettingsBuilder setDialogStyle(int dialogStyle) {
            model.dialogStyle = dialogStyle;
            return this;
        }

        public DownloadSettingsBuilder setWifiOnly(boolean wifiOnly) {
            model.wifiOnly = wifiOnly;
            return this;
        }

        public DownloadSettingsBuilder setAutoInstall(boolean autoInstall) {
            model.autoInstall = autoInstall;
            return this;
        }

        public DownloadSettingsBuilder setShowToast(boolean showToast) {
            model.showToast = showToast;
            return this;
        }

        public DownloadSettingsBuilder setAllowDataDownload(boolean flag) {
            model.allowDataDownload = flag;
            return this;
        }

        public DownloadSettingsBuilder setEnableAppLinks(boolean flag) {
            model.enableAppLinks = flag;
            return this;
        }

        public DownloadSettingsBuilder setEnableLog(boolean flag) {
            model.enableLog = flag;
            return this;
        }

        public DownloadSettings build() {
            return model;
        }

        /**
         * Ignores its argument, so autoInstall is left as it was; only setAutoInstall writes it.
         * ignoreLegacyType likewise leaves dialogType unchanged.
         */
        @Deprecated
        public DownloadSettingsBuilder ignoreLegacyFlag(boolean autoInstall) {
            return this;
        }

        @Deprecated
        public DownloadSettingsBuilder ignoreLegacyType(int dialogType) {
            return this;
        }
    }
}
