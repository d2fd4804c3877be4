/*
 * Read-only view of one image: identifier, uri and display info.
 */
package com.ss.android.homed.pm_usercenter.imagelist.model;

import com.ss.android.image.ImageInfo;

public interface ImageItem {

    String getId();

    String getUri();

    ImageInfo getImageInfo();

}
