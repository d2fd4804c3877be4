/*
 * Receives per-URL download events: start, failure with a message, pause, and success with the
 * file path.
 */
package com.evsaria.android.utils.contract;

public interface DownloadListener {
    void onStart(String url);

    void onFailed(String url, String msg);

    void onPause(String url);

    void onSuccess(String url, String path);
}
