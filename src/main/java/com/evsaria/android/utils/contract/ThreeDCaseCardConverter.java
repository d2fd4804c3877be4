package com.evsaria.android.utils.contract;

/**
 * Progress of saving one picture through ImageClickClosure1: onStart, then onSuccess with the
 * source address and the saved file's path, or onFailed (download failed, with a message) or
 * onError (the save was stopped before it finished).
 */
public interface ThreeDCaseCardConverter {

    void onStart(String url);

    void onFailed(String url, String message);

    void onError(String url);

    void onSuccess(String url, String savedFilePath);
}
