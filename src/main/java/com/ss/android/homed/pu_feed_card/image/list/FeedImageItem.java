/*
 * Marker interface with no methods, typed by an IFeedImage subtype.
 */
package com.ss.android.homed.pu_feed_card.image.list;

import com.ss.android.homed.pi_basemodel.IFeedImage;

public interface FeedImageItem<D extends IFeedImage> {
}
