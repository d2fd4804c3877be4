package com.ss.android.videoweb.sdk.widget.roundcorner;

/**
 * A view whose corners are rounded by the given radius.
 */
public interface RoundCorner {
    void setRadius(float radius);
}
