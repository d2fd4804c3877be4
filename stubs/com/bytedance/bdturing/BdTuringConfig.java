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
    public final boolean boe;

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
}
