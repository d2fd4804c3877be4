/*
 * Paged image list state: updateData merges each fetched page, while getters expose the merged
 * list, its feed-card form, the paging cursor and per-position items for an adapter.
 */
package com.ss.android.homed.pm_usercenter.imagelist.model;

import com.ss.android.homed.pu_feed_card.bean.FeedImage;
import com.ss.android.homed.pu_feed_card.bean.FeedImageList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

public interface ImageListModel {
    int getTotalNum();

    ImageList getImageList();

    FeedImageList<FeedImage> getFeedImageList();

    int getItemCount();

    int getPosition(int position);

    ImageItem getItem2(int position);

    boolean updateData(String offset, ImageList list);

    String getOffset();

    String getPageSize();

    int getTotal();

    boolean isHasMore();
}
