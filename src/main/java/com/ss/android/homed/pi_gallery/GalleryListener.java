/*
 * Empty listener interface passed to GalleryService.registerListener; it declares no callbacks.
 */
package com.ss.android.homed.pi_gallery;

public interface GalleryListener {

}
