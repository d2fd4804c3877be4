/*
 * A video entry of a tail card, exposing a title, description, image and URL string.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.image.ImageInfo;

public interface TailVideoItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem> {

    String getTitle();

    String getDesc();

    ImageInfo getImage();

    String getUrl();

}
