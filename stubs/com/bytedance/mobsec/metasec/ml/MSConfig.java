// Stand-in for the MetaSec config (outside code): app id, licence key and ids for the security SDK.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {
    public final String appId;
    public final String licenseKey;
    public final String deviceId;
    public final String installId;
    public final String sessionId;
    public final String channel;
    public final int clientType;

    private MSConfig(Builder b) {
        this.appId = b.appId;
        this.licenseKey = b.licenseKey;
        this.deviceId = b.deviceId;
        this.installId = b.installId;
        this.sessionId = b.sessionId;
        this.channel = b.channel;
        this.clientType = b.clientType;
    }

    public static class Builder {
        final String appId;
        final String licenseKey;
        String deviceId;
        String installId;
        String sessionId;
        String channel;
        int clientType;

        public Builder(String appId, String licenseKey) {
            this.appId = appId;
            this.licenseKey = licenseKey;
        }

        public Builder setDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setSecssionID(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
