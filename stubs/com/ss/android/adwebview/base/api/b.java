// Stand-in for the ad webview SDK's common params (outside code): holds the app, city, user, device and version the host hands in.
package com.ss.android.adwebview.base.api;

import android.content.Context;

public class b {
    public final Context context;
    public final String cityId;
    public final String userId;
    public final String deviceId;
    public final String appVersion;

    private b(Builder builder) {
        this.context = builder.context;
        this.cityId = builder.cityId;
        this.userId = builder.userId;
        this.deviceId = builder.deviceId;
        this.appVersion = builder.appVersion;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private String cityId;
        private String userId;
        private String deviceId;
        private String appVersion;

        public Builder a(Context context) {
            this.context = context;
            return this;
        }

        public Builder b(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder a(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder c(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder d(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
