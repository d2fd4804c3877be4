package com.bytedance.flutter.vessel.host.api.network;

/** What the host app provides to the Flutter vessel (implemented by HostTaskImpl). */
public interface IHostTaskService {
    void cancelDownload(int taskId);

    void cancelUpload(long taskId);
}
