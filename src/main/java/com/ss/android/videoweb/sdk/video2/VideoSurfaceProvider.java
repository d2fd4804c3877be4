package com.ss.android.videoweb.sdk.video2;

import android.view.Surface;

/**
 * Supplies the surface video is drawn on; may return null or an invalid surface before the view is
 * ready.
 */
public interface VideoSurfaceProvider {

    /**
     * @return presented video surface
     */
    Surface getSurface();
}
