/*
 * Holds the fields of a tail placeholder entry behind getters. Only getId comes from
 * TailPlaceholderItem; the title, image, URL and tags are reachable only through this class.
 */
package com.ss.android.homed.pu_feed_card.tail.contract.impl;

import com.ss.android.homed.pu_feed_card.tail.contract.TailPlaceholderItem;
import com.ss.android.image.ImageInfo;

public class TailPlaceholderItemImpl implements TailPlaceholderItem {

    private String id;
    private String title;
    private String url;
    private String[] tags;
    // 图片
    private ImageInfo image;

    public String getTitle() {
        return title;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored array itself, so writes into it by a caller change this object's tags.
     */
    public String[] getTags() {
        return tags;
    }

    @Override
    public String getId() {
        return id;
    }
}
