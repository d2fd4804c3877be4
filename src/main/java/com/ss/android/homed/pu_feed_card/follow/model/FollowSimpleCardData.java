/*
 * Minimal card data read by the special list: title, author, cover, image and link, plus an
 * integer-keyed map of further cards of the same interface.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public interface FollowSimpleCardData<D> {

    HashMap<Integer, FollowSimpleCardData<D>> getFollowMap();

    String getTitle();

    String getAuthorName();

    ImageInfo getCoverImage();

    // The names the special list adapter reads.
    HashMap getItemMap();

    ImageInfo getImageUrl();

    String getLink();
}
