package com.bytedance.flutter.dynamicart.download;

import java.util.List;

/** One plug-in package download: where from (and the back-up URLs), the file name and folder, and who is told. */
public class DownloadRequest {
    public final String url;
    public final String name;
    public final String savePath;
    public final boolean onlyWifi;
    public final List<String> backupUrls;
    public final DownloadCallback callback;

    public DownloadRequest(String url, String name, String savePath, boolean onlyWifi, List<String> backupUrls, DownloadCallback callback) {
        this.url = url;
        this.name = name;
        this.savePath = savePath;
        this.onlyWifi = onlyWifi;
        this.backupUrls = backupUrls;
        this.callback = callback;
    }
}
