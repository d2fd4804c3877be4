/*
 * Holds a paged feed list and merges newly loaded pages into it. updateIfChanged ignores a list
 * equal to the held one; otherwise mergeFeedList either replaces the list on a first page or
 * appends a later page and copies its paging fields. The stored offset follows the list after each
 * merge. isDirty returns true after a replacement until a later append, and each successful merge
 * advances lastUpdateTime.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.FeedCardListBuilder;

import java.util.Objects;

public class ArticleFavoriteFeedDataHelper extends FeedCardListBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageListModel imageHelper;
    private final int pageSize = 10;
    /**
     * Offset of the last merged page: null before the first merge, and "0" after a replacement
     * that brought no list.
     */
    private String offset;

    private boolean fresh; // True when the list was replaced rather than appended to.

    public ArticleFavoriteFeedDataHelper(Context context) {
        super(context);
        imageHelper = new ImageListModelImpl(context);
    }


    public boolean updateIfChanged(String offset, FeedList feedList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, feedList}, this, changeQuickRedirect, false, 53887);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (Objects.equals(this.feedList, feedList)) {
            return false;
        }
        boolean result = mergeFeedList(offset, feedList);
        if (result) {
            // The stamp never goes backwards or repeats. With lastUpdateTime at 1000 and the clock
            // reading 990 or 1000, it becomes 1001.
            lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
            getItemCount();
        }
        return result;
    }

    private boolean mergeFeedList(String offset, FeedList hasMoreList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, hasMoreList}, this, changeQuickRedirect, false, 53889);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Offset "0", or no held list, counts as a first page: the new list replaces the old one.
        // A null page then clears the list and still returns true.
        if (!TextUtils.equals(offset, "0") && this.feedList != null) {
            boolean result = true;
            if (hasMoreList == null) {
                result = false;
            } else {
                // A page is appended only when it was requested for the stored offset. Otherwise
                // its items are dropped, but its paging fields below still overwrite the held
                // ones.
                if (TextUtils.equals(offset, this.offset) && hasMoreList != null) {
                    this.feedList.addAll(hasMoreList);
                    fresh = false;
                }

                this.feedList.setOffset(hasMoreList.getOffset());
                this.feedList.setHasMoreToRefresh(hasMoreList.isHasMoreToRefresh());
                this.feedList.setHasMore(hasMoreList.isHasMore());
                this.feedList.setTotalNumber(hasMoreList.getTotalNumber());
            }

            this.offset = this.feedList != null ? this.feedList.getOffset() : "0";
            return result;
        } else {
            this.feedList = hasMoreList;
            fresh = true;
            this.offset = this.feedList != null ? this.feedList.getOffset() : "0";
            return true;
        }
    }

    @Override
    public boolean isDirty() {
        return fresh;
    }

    public String getOffset() {
        return offset;
    }

    public ImageListModel getImageHelper() {
        return imageHelper;
    }

    public int getPageSize() {
        return pageSize;
    }

}
