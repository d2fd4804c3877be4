/*
 * Read-only view of one latest-message row: its type, texts, image, style flags, view-count text,
 * status and second title.
 */
package com.ss.android.homed.pm_message.latest;

import com.ss.android.image.ImageInfo;

public interface LatestMessageItem<D> {
    int getType();

    String getTitle();

    String getDescription();

    String getSummary();

    ImageInfo getImage();

    boolean isTypeTwo();

    boolean isTypeThree();

    boolean isTypeFour();

    String getViewCountText();

    int getStatus();

    String getSecondTitle();
}
