/*
 * A page of items that is itself the list, with the next-page offset, total count and has-more
 * flag stored beside it; the setters store values without checks.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.util.ArrayList;

/**
 * 一页图片（如作者的全部图片），外加分页信息：下一页偏移、总数、是否还有更多。
 */
public class FeedImageList<T> extends ArrayList<T> implements com.ss.android.homed.pi_basemodel.collection.ItemCollection<T> {

    private String offset;
    private int total;
    private boolean hasMore;

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Kept as its own flag, not derived from the list size or the total.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
