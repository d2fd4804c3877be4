// Stand-in for the app-download SDK's model bundle (outside code): one download's config, event model and ad settings.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.listener.DownloadActionCallback;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.listener.DownloadStateView;

public class ServiceInfo {
    public long downloadId;
    public DownloadConfig downloadConfig;
    public DownloadActionCallback eventModel;
    public DownloadStateView adSettings;
}
