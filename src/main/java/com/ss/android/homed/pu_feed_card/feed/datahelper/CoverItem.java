package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.image.ImageInfo;

/**
 * A cover card of the feed (a special / topic cover): its picture and size, the texts drawn on
 * it, the address it opens and the log params of a click; D is the source object.
 */
public interface CoverItem<D> {

    ImageInfo getCoverImage();

    /** The address the card opens. */
    String getDisplayUrl();

    ILogParams getLogParams();

    int getUiLabelType();

    String getSpecialCoverLogoUrl();

    String getTitle();

    String getSpecialCategory();

    String getSpecialMoreInfo();

    String getGroupId();

    int getHeight();

    int getWidth();

    /** The source object the item was built from. */
    D getData();
}
