package com.ss.android.videoweb.sdk;

import android.widget.ImageView;

/**
 * The host's image loading into the landing page's image views.
 */
public interface ImageLoader {
    void loadImage(ImageView view, String url);

    void loadImageRes(ImageView view, int resId);
}
