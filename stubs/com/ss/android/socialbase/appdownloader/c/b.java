// Stand-in for the app-downloader dialog builder base (outside code): hosts extend it to supply their own dialogs.
package com.ss.android.socialbase.appdownloader.c;

import com.ss.android.socialbase.appdownloader.depend.DownloadDialogBuilder;

public abstract class b implements DownloadDialogBuilder {
}
