// Stand-in for the BdTuring captcha config (outside code): app and device facts for the verifier.
package com.bytedance.bdturing;

import android.content.Context;

public class BdTuringConfig {
    public final Context context;
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String language;
    public final String channel;
    public final String installId;
    public final String deviceId;
    public boolean boe;

    private BdTuringConfig(Builder b, Context context) {
        this.context = context;
        this.appId = b.appId;
        this.appName = b.appName;
        this.appVersion = b.appVersion;
        this.language = b.language;
        this.channel = b.channel;
        this.installId = b.installId;
        this.deviceId = b.deviceId;
        this.boe = b.boe;
    }

    public static class Builder {
        String appId;
        String appName;
        String appVersion;
        String language;
        String channel;
        String installId;
        String deviceId;
        boolean boe;

        public Builder a(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder b(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder c(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder d(String language) {
            this.language = language;
            return this;
        }

        public Builder e(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder f(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder g(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder a(boolean boe) {
            this.boe = boe;
            return this;
        }

        public BdTuringConfig build(Context context) {
            return new BdTuringConfig(this, context);
        }
    }

    // For BdTuringManager and its URL builder: the plain-named config the SDK's own code reads.
    public enum RegionType {
        REGION_CHINA("cn"), REGION_USA_EAST("va"), REGION_SINGAPOER("sg");

        private final String name;

        RegionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private RegionType regionType = RegionType.REGION_CHINA;

    public RegionType getRegionType() {
        return regionType;
    }

    public void setRegionType(RegionType regionType) {
        this.regionType = regionType;
    }

    public void setBoeEnabled(boolean boe) {
        this.boe = boe;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getChannel() {
        return channel;
    }

    public String getInstallId() {
        return installId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** No verify params, dialog config, scene, theme, debug URL, user or session are set here. */
    public String getVerifyParams() {
        return null;
    }

    public Object getDialogConfig() {
        return null;
    }

    public String getScene() {
        return null;
    }

    public Object getTheme() {
        return null;
    }

    public String getDebugUrl() {
        return null;
    }

    public String getDebugVerifyHost() {
        return null;
    }

    public String getChallengeCode() {
        return null;
    }

    public boolean isUseAlternativeVerifyHost() {
        return false;
    }

    public boolean isShowSuccessToast() {
        return false;
    }

    public boolean isPopupDisabled() {
        return false;
    }

    public String getLocale() {
        return language;
    }

    public String getOsType() {
        return "0";
    }

    public String getOsName() {
        return "Android";
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public String getSdkVersion() {
        return null;
    }

    public String getAppKey() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getSessionId() {
        return null;
    }
}
