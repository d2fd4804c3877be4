/*
 * Holds the fields of an empty tail entry and exposes them through plain getters. Only getId
 * belongs to the TailEmptyItem contract; the other getters are extra members that callers reach
 * only through this concrete type.
 */
package com.ss.android.homed.pu_feed_card.tail.contract.impl;

import com.ss.android.homed.pu_feed_card.tail.contract.TailEmptyItem;
import com.ss.android.image.ImageInfo;

public class TailEmptyItemImpl implements TailEmptyItem {

    private String id;
    private String title;
    private String subtitle;
    // 图片
    private ImageInfo image;
    private String url;
    private String desc;
    /**
     * A primitive int, so it reads as 0 while unset rather than null.
     */
    private int order;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public String getId() {
        return id;
    }
}
