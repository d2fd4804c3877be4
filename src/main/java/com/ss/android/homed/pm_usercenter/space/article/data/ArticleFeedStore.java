/*
 * Keeps the paged article feed for one list. updateList merges each fetched page into the held
 * feedList and tracks the next-page offset and the total count, while removeFeed drops one article
 * by group id. Both paths set dataVersion to the current time and then call getCount, so a changed
 * list always comes with a new version. An offset of "0" marks a first page and makes the incoming
 * list replace whatever was held.
 */
package com.ss.android.homed.pm_usercenter.space.article.data;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.space.model.impl.FeedCardDataSource;

import java.util.Objects;

public class ArticleFeedStore extends FeedCardDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Offset the next page request should use. It is copied from the merged list after every merge
     * and falls back to "0" when no list is held.
     */
    private String offset = "0";
    private final int pageSize = 10;
    private int totalNumber;

    public ArticleFeedStore(Context context) {
        super(context);
        // Splits the screen width, less 46dp, into three columns; e.g. a 1080px screen at 3x
        // density gives (1080 - 138 + 0.5) / 3 = 314.17, stored as 314px.
        itemWidth = (int) ((screenWidth - (int) DimenUtils.dip2Px(context, 46.0f) + 0.5f) / 3);
    }

    public boolean updateList(String offset, ArticleFeedList feedList) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, feedList}, this, changeQuickRedirect, false, 64139);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The same list, or an equal one, is ignored and reported as no change, so dataVersion is
        // not bumped; two nulls also land here.
        if (Objects.equals(this.feedList, feedList)) {
            return false;
        }
        if (mergeList(offset, feedList)) {
            this.dataVersion = System.currentTimeMillis();
            getCount();
            if (this.feedList != null) {
                // totalNumber is cached only after a successful merge; a null incoming list on a
                // first page clears feedList and leaves totalNumber at its last value.
                this.totalNumber = this.feedList.getTotalNumber();
            }

            return true;
        }

        return false;
    }

    private boolean mergeList(String offset, ArticleFeedList feedList) {
        boolean state = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, feedList}, this, changeQuickRedirect, false, 64141);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A "0" offset or an empty store replaces the whole list, even with null, which clears it.
        if (TextUtils.equals(offset, "0") || this.feedList == null) {
            this.feedList = feedList;
            state = true;
        } else if (feedList != null) {
            state = true;
            // Items are appended only when the page came for the offset currently stored. A page
            // for any other offset still updates the paging fields below, but its items are not
            // added.
            if (TextUtils.equals(offset, this.offset) && feedList != null) {
                this.feedList.addAll(feedList);
            }
            this.feedList.setOffset(feedList.getOffset());
            this.feedList.setHasMoreToRefresh(feedList.isHasMoreToRefresh());
            this.feedList.setHasMore(feedList.isHasMore());
            this.feedList.setTotalNumber(feedList.getTotalNumber());
        }

        // Taking the offset from the merged list keeps this.offset in step with feedList; e.g.
        // after a page whose offset is "20", the next request uses "20".
        if (this.feedList != null) {
            this.offset = this.feedList.getOffset();
        } else {
            this.offset = "0";
        }

        return state;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean removeFeed(String groupId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 64140);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        boolean result = false;
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }

        if (this.feedList == null || this.feedList.size() == 0) {
            return false;
        }

        // Stops at the first feed whose group id matches, right after removing it, so the loop
        // never goes on over the changed list.
        for (Feed feed: this.feedList) {
            if (TextUtils.equals(feed.getGroupId(), groupId)) {
                this.feedList.remove(feed);
                result = true;
                break;
            }
        }

        // dataVersion is bumped even when nothing matched, so a false result still yields a new
        // version.
        this.dataVersion = System.currentTimeMillis();
        getCount();

        return result;
    }

}
