package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailItemData;
import com.ss.android.image.ImageInfo;

/**
 * Tail entry with a cover image, title, subtitle and link.
 */
public interface TailCoverItem extends TailItem<TailItemData>{

    String getTitle();

    String getSubtitle();

    ImageInfo getImage();

    String getUrl();
}
