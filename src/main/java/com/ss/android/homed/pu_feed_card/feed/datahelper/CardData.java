/*
 * Declares getters a feed card exposes: title, subtitle, image, link, display URL, log pb string,
 * feed type and log parameters.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.image.ImageInfo;

public interface CardData<D> {

    String getTitle();

    ImageInfo getImageInfo();

    String getSubtitle();

    String getLink();

    String getDisplayUrl();

    String getLogpb();

    int getFeedType();

    ILogParams getLogParams();
}
