/*
 * Describes a typed card with title, subtitle, image and link, whose getSubItems maps integer keys
 * to child sub-item cards.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * 子项目卡片接口封装
 */
public interface SubItemCard<D> {
    HashMap<Integer, SubItemCard<D>> getSubItems();

    int getType();

    String getTitle();

    ImageInfo getImageInfo();

    String getSubtitle();

    String getLink();
}
