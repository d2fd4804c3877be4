// Stand-in for the ad webview SDK's configuration entry (outside code): keeps the host's config provider and builds the config from it on request.
package com.ss.android.adwebview;

import org.json.JSONObject;

public class e {
    private static final e INSTANCE = new e();
    private b provider;
    private a config;

    public static e a() {
        return INSTANCE;
    }

    public void a(b provider) {
        synchronized (this) {
            this.provider = provider;
            this.config = null;
        }
    }

    /** The configuration, built from the provider the first time it is asked for. */
    public a b() {
        synchronized (this) {
            if (config == null && provider != null) {
                config = provider.a();
            }
            return config;
        }
    }

    public interface b {
        a a();
    }

    public static class a {
        public final com.ss.android.adwebview.base.api.b commonParams;
        public final com.ss.android.adwebview.base.api.a hostInfo;
        public final com.ss.android.adwebview.base.api.d eventReporter;
        public final com.ss.android.adwebview.base.api.g urlOpener;
        public final JSONObject extra;
        public com.ss.android.adwebview.base.api.c dialogProvider;
        public com.ss.android.adwebview.base.api.f downloader;

        public a(com.ss.android.adwebview.base.api.b commonParams, com.ss.android.adwebview.base.api.a hostInfo,
                 com.ss.android.adwebview.base.api.d eventReporter, com.ss.android.adwebview.base.api.g urlOpener,
                 JSONObject extra) {
            this.commonParams = commonParams;
            this.hostInfo = hostInfo;
            this.eventReporter = eventReporter;
            this.urlOpener = urlOpener;
            this.extra = extra;
        }

        public a a(com.ss.android.adwebview.base.api.c dialogProvider) {
            this.dialogProvider = dialogProvider;
            return this;
        }

        public a a(com.ss.android.adwebview.base.api.f downloader) {
            this.downloader = downloader;
            return this;
        }
    }
}
