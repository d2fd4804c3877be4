// Stand-in for the socialbase downloader's per-download settings holder (outside code): the listener holder a task carries; no member is called.
package com.ss.android.socialbase.downloader.depend;

public class DownloadSettings extends DownloadListenerHolder {
}
