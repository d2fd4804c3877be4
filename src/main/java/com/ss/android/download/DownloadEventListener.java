/*
 * Declares callbacks for URL handling, download status changes and download completion by id.
 */
package com.ss.android.download;

import android.content.Context;

public interface DownloadEventListener {
    void handleUrl(Context context, String url);

    boolean onDownloadFinished(long downloadId, boolean z);

    void onStatusChanged(long downloadId, int status);
}
