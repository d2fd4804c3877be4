package com.ss.android.homed.delegate;

import com.ss.android.homed.pi_gallery.GalleryListener;

/**
 * Delegate the host registers with the gallery module as its listener.
 */
public interface Delegate extends GalleryListener {
}
