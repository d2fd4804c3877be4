/*
 * Receives download events: a model event with its config, state view and action callback, and the
 * creation, error, success or cancellation of a DownloadInfo. An error also carries the exception
 * and a tip string. Success and cancellation each carry a source method string.
 */
package com.ss.android.download.api.listener.event;

import com.ss.android.download.api.listener.DownloadActionCallback;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.listener.DownloadStateView;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventDispatcher {

    void onEventDispatch(DownloadConfig baseModel, DownloadStateView cb, DownloadActionCallback referrer);
    void onDownloadCreated(DownloadInfo info);
    void onDownloadError(DownloadInfo info, BaseException e, String errorTip);
    void onDownloadSuccess(DownloadInfo info, String sourceMethod);
    void onDownloadCanceled(DownloadInfo info, String sourceMethod);

}
