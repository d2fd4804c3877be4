package com.ss.android.homed.pu_feed_card.image.list;

import com.ss.android.image.ImageInfo;

/**
 * Feed image entry that adds an ImageInfo, a URL and an availability flag.
 */
public interface FeedImageDetail extends FeedImageItem {
    ImageInfo getImageInfo();

    String getUrl();

    boolean isAvailable();
}
