/*
 * A media entry of a tail card, exposing a title, description, author, image and URL string.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.image.ImageInfo;

public interface TailMediaItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem> {

    String getTitle();

    String getDesc();

    String getAuthor();

    ImageInfo getImage();

    String getUrl();

}
