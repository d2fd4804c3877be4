package com.evsaria.android.uikit.view.imagemaker;

/**
 * A view that renders data of type T off screen into an image file. setData and
 * setImageMakerSaveCallback come first; makeImage then reports through the callback.
 */
public interface ImageMaker<T> {

    void setData(T data);

    void setImageMakerSaveCallback(ImageMakerSaveCallback callback);

    void makeImage();
}
