/*
 * Read-only view of one card's feed type, ids, images and their width, creation time, log
 * parameters and position.
 */
package com.ss.android.homed.pu_feed_card.space.model;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.image.ImageInfo;

import java.util.List;

public interface CardInfo<D> {

    int getFeedType();

    String getGroupId();

    List<ImageInfo> getImages();

    String getCreateTime();

    ILogParams getLogParams();

    int getImageWidth();

    int getPosition();
}
