// Stand-in for the app downloader's task lookup (outside code, obfuscated name): the download engine is not bundled, so it holds no tasks.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class d {
    private static final d INSTANCE = new d();

    public static d j() {
        return INSTANCE;
    }

    /** The task downloading url, or null: no engine runs here, so no task exists. */
    public DownloadInfo a(Context context, String url) {
        return null;
    }
}
