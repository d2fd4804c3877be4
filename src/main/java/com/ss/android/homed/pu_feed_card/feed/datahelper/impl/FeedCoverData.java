/*
 * Builds a cover image and link for a feed card. The constructor sizes the cover list's default
 * image to the card width at a fixed 0.75 ratio and keeps the feed's display URL, and both are
 * returned through ImageSource.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

public class FeedCoverData implements ImageSource {

    private ImageInfo coverImage;
    private String displayUrl;

    /**
     * feed must be non-null. With no cover list the image stays null, while the display URL is
     * still set.
     */
    public FeedCoverData(Feed feed, int cardWidth) {
        this.displayUrl = feed.getDisplayUrl();
        ImageList coverList = feed.getCoverList();
        if (coverList != null) {
            Image coverImage = coverList.getDefault();
            ImageHelper.ImageResult imageResult = ImageHelper.buildImageResultWithMode(coverImage, cardWidth, 0.75f, 0.75f, 0);
            this.coverImage = imageResult.imageInfo;
        }
    }

    @Override
    public ImageInfo getImageInfo() {
        return coverImage;
    }

    @Override
    public String getUrl() {
        return displayUrl;
    }
}
