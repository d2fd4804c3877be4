// Stand-in for the app downloader (outside code): keeps the host config; the download engine is not bundled.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.depend.DownloadConfig;

public class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();
    private volatile Context context;
    private volatile String configName;
    private volatile DownloadConfig config;
    private volatile Object settings;
    private volatile Object listener;

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String configName, DownloadConfig config, Object settings, Object listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.configName = configName;
        this.config = config;
        this.settings = settings;
        this.listener = listener;
    }

    public DownloadConfig getConfig() {
        return config;
    }
}
