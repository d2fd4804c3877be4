/*
 * A cover entry of a tail card, exposing a title, subtitle, image and URL string.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.image.ImageInfo;

public interface TailCoverItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem>{

    String getTitle();

    String getSubtitle();

    ImageInfo getImage();

    String getUrl();
}
