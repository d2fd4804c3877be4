// Stand-in for the app-downloader host depend (outside code): install and notification hooks the host may answer.
package com.ss.android.socialbase.appdownloader.c;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface d {
    boolean a();

    boolean a(int id, boolean applied);

    void a(int id, int status, String downloadUrl, int versionCode, long downloadId);

    void a(DownloadInfo downloadInfo);

    void a(int id, int status, String downloadUrl, String appExtra, String retryScene);

    void a(Context context, String packageName);
}
