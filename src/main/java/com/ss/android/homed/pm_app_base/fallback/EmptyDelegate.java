/*
 * Declares a GalleryListener that adds no members or behavior of its own.
 */
package com.ss.android.homed.pm_app_base.fallback;

import com.ss.android.homed.pi_gallery.GalleryListener;

public class EmptyDelegate implements GalleryListener {
}
