package com.evsaria.android.uikit.view.imagemaker;

/**
 * Progress of one ImageMaker.makeImage run, delivered on the main thread: onStart first, then
 * either onSuccess with the saved file's path or onFailure.
 */
public interface ImageMakerSaveCallback {

    void onStart();

    void onFailure();

    void onSuccess(String path);
}
