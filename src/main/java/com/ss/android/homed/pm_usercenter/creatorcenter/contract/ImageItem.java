package com.ss.android.homed.pm_usercenter.creatorcenter.contract;

import com.ss.android.image.ImageInfo;

/**
 * A card with a title, an image header and an optional publisher row (the hot-selection card).
 */
public interface ImageItem extends CreatorItem {
    String getTitle();

    ImageHeader getHeader();

    Publisher getPublisher();

    interface ImageHeader extends TitledItem {
        ImageInfo getImage();

        String getDescription();

        String getAuthor();

        String getCategory();

        String getDate();

        String getLink();
    }

    /** Publisher row: picture, tag text and home page link. */
    interface Publisher {
        String getName();

        String getColor();

        String getUrl();
    }
}
