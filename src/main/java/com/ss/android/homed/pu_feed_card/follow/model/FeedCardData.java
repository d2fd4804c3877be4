package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * Card data of a feed that can hold nested cards, keyed by their position in the follow list.
 */
public interface FeedCardData<D> {

    HashMap<Integer, FeedCardData<D>> getFollowItems();

    String getTitle();

    String getDisplayUrl();

    ImageInfo getCoverImage();
}
