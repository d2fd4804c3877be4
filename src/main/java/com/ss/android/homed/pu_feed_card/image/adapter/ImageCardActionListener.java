package com.ss.android.homed.pu_feed_card.image.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageDetail;

public interface ImageCardActionListener {

    /**
     * Called when an image is tapped, with the adapter position and the item bound at that time.
     */
    void onItemClick(int position, FeedImageDetail item);

    /**
     * The remaining methods have empty defaults, so implementers only have to handle clicks.
     */
    default void onLogParams(ILogParams params) {}

    default void onItemShow(int position, FeedImageDetail item) {}

    default void onItemHide(int position, FeedImageDetail item) {}

    /** The "my house" entrance card was tapped. */
    default void onEntranceClick(int position, FeedImageDetail item) {}

    /** The close button of the "my house" entrance card was tapped. */
    default void onCloseClick(int position, FeedImageDetail item) {}
}
