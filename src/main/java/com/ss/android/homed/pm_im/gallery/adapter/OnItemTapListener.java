/*
 * Callback for a tap on a gallery page, given its position and image item.
 */
package com.ss.android.homed.pm_im.gallery.adapter;

import com.ss.android.homed.pm_im.gallery.GalleryImageManager;

public interface OnItemTapListener {
    void onItemTap(int position, GalleryImageManager.GalleryImageItem item);
}
