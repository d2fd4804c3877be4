/*
 * Describes a nestable card: getSubItems maps integer keys to child cards of the same interface,
 * beside the text, image and link getters.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * 合集卡片接口封装
 */
public interface CollectionCard<D> {
    HashMap<Integer, CollectionCard<D>> getSubItems();
    String getTitle();
    ImageInfo getImageInfo();
    String getSubtitle();
    String getLink();
    String getDisplayUrl();
    String getLogpb();
}
