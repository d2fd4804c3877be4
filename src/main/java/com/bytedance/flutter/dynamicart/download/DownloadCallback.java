/*
 * Receives one download's start, progress, success and failure; all but onStart carry byte counts.
 */
package com.bytedance.flutter.dynamicart.download;

public interface DownloadCallback {
    void onProgress(DownloadProgress progress);

    void onStart();

    void onSuccess(DownloadProgress progress);
    void onFailed(DownloadProgress progress);
}
