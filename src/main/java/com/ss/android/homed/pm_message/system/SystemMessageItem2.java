/*
 * Read-only view of one system-message row: id, texts, time, author, and a large image plus a
 * thumbnail.
 */
package com.ss.android.homed.pm_message.system;

import com.ss.android.image.ImageInfo;

public interface SystemMessageItem2<D> {
    long getId();

    String getTitle();

    String getDescription();

    String getSummary();

    String getTime();

    String getAuthor();

    ImageInfo getImage();

    ImageInfo getThumbnail();
}
