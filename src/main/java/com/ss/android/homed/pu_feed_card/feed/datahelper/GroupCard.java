/*
 * Describes a typed grouping card with title, subtitle and image, whose getSubItems maps integer
 * keys to child group cards.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * 分组卡片接口封装
 */
public interface GroupCard<D> {
    HashMap<Integer, GroupCard<D>> getSubItems();
    int getType();
    String getTitle();
    ImageInfo getImageInfo();
    String getSubtitle();
}
