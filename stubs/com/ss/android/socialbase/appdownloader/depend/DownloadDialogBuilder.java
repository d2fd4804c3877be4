// Stand-in for the app-downloader dialog builder type (outside code): what a DownloadConfig hands out.
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.appdownloader.c.l;

public interface DownloadDialogBuilder extends l {
}
