// Stand-in for the WsChannel SDK's channel settings (outside code, shrunk names): which urls a channel connects to and
// the app's identity sent with it; built by a.a.
package com.bytedance.common.wschannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    final int channelId;
    int appId;
    String deviceId;
    String installId;
    int versionCode;
    int fpid;
    String appKey;
    final Map<String, String> extras = new HashMap<>();
    final List<String> urls = new ArrayList<>();

    private a(int channelId) {
        this.channelId = channelId;
    }

    /** The builder (shrunk name a in the SDK; a nested class cannot share its enclosing class's name in source). */
    public static class Builder {
        private final com.bytedance.common.wschannel.a config;

        private Builder(int channelId) {
            config = new com.bytedance.common.wschannel.a(channelId);
        }

        public static Builder a(int channelId) {
            return new Builder(channelId);
        }

        public Builder c(int appId) {
            config.appId = appId;
            return this;
        }

        public Builder b(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder c(String installId) {
            config.installId = installId;
            return this;
        }

        public Builder d(int versionCode) {
            config.versionCode = versionCode;
            return this;
        }

        public Builder b(int fpid) {
            config.fpid = fpid;
            return this;
        }

        public Builder a(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder a(Map<String, String> extras) {
            if (extras != null) config.extras.putAll(extras);
            return this;
        }

        public Builder a(List<String> urls) {
            if (urls != null) config.urls.addAll(urls);
            return this;
        }

        public com.bytedance.common.wschannel.a a() {
            return config;
        }
    }
}
