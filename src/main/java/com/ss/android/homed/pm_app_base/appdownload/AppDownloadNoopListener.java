/*
 * Implements d with empty behaviour: both boolean methods return false, and the four void
 * callbacks ignore their arguments.
 */
package com.ss.android.homed.pm_app_base.appdownload;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.c.d;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloadNoopListener implements d {
    /**
     * Set from context.getApplicationContext(), so passing a null context fails in the
     * constructor.
     */
    private Context appContext;

    public AppDownloadNoopListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(int id, boolean applied) {
        return false;
    }

    @Override
    public void a(int id, int status, String downloadUrl, int versionCode, long downloadId) {

    }

    @Override
    public void a(DownloadInfo downloadInfo) {

    }

    @Override
    public void a(int id, int status, String downloadUrl, String appExtra, String retryScene) {

    }

    @Override
    public void a(Context context, String packageName) {

    }
}
