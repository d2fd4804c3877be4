// Stand-in for the app-downloader host config (outside code): whether downloads are on and how dialogs are built.
package com.ss.android.socialbase.appdownloader.depend;

import android.content.Context;

public interface DownloadConfig {
    boolean isEnabled();

    DownloadDialogBuilder createDialogBuilder(Context context);
}
