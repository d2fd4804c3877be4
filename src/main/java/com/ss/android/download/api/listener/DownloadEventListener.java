/*
 * Callbacks for a download's life cycle, from start through progress, pause, failure and finish.
 * Most receive the DownloadModel concerned, while onStatusChanged gets the config and a
 * DownloadStateView instead.
 */
package com.ss.android.download.api.listener;

import com.ss.android.download.api.model.DownloadModel;

public interface DownloadEventListener{

    void onStart();

    void onDownloadStart2(DownloadModel model);

    void onStatusChanged(DownloadConfig baseModel, DownloadStateView cb);

    void onDownloadProgress(DownloadModel model, int progress);

    void onDownloadPause(DownloadModel model);

    void onDownloadFailed(DownloadModel model, int id);

    void onDownloadFinish(DownloadModel model);
}
