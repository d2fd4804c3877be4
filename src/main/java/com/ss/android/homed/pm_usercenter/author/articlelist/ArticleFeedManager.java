/*
 * Keeps one paged list of feeds for an author's article list and turns it into display items for
 * the inherited follow-feed adapter. refreshFeedList passes each fetched page to mergeFeedList.
 * That method replaces the list when the offset is "0", or appends the page when the request
 * offset matches the stored one, and then records the next offset, paging flags and total.
 * buildItems later maps the filtered feeds to FollowFeedItem objects and to a parallel list of
 * view-type codes, and removeFeed drops one feed by group id. The four list methods first ask
 * PatchProxy.proxy and return its result instead when isSupported is set.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.card.FollowFeedAdapter;
import com.ss.android.homed.pu_feed_card.follow.card.FollowFeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArticleFeedManager extends FollowFeedAdapter {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each method passes its own
     * constant alongside it.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Fixed page size exposed through getPageSize; nothing in this class limits how many items a
     * page may hold.
     */
    private final int pageSize = 10;
    private int totalNumber;
    /**
     * Offset for the next request; it starts at "0", is overwritten from the held list's offset
     * after each merge, and falls back to "0" when no list is held.
     */
    private String offset;
    /**
     * True after a merge replaced the list and false after one appended to it; a page whose offset
     * did not match leaves it unchanged.
     */
    private boolean refreshed;
    private int smallCoverWidth;
    private int largeCoverWidth;
    private int coverConfig;

    public ArticleFeedManager(Context context) {
        super(context);
        offset = "0";
        // Fits three small covers per row: the inherited contentWidth minus 46dp, plus 0.5,
        // divided by 3 and truncated. For example, 1080 and 46dp = 138px gives (942 + 0.5) / 3 =
        // 314.
        smallCoverWidth = (int) ((contentWidth - (int) DimenUtils.dip2Px(context, 46.0F) + 0.5f) / 3f);
        largeCoverWidth = contentWidth;
        coverConfig = contentWidth;
        // feed types shown in this list
        typeFilter.clear();
        typeFilter.add(2);
        typeFilter.add(4);
        typeFilter.add(80);
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean refreshFeedList(String offset, ArticleFeedList list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, list}, this, redirectTarget, false, 51027);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Passing in the list already held, or null when none is held, counts as no change, so
        // mergeFeedList is never called and the offset stays put.
        if (Objects.equals(this.feedList, list) || !mergeFeedList(offset, list)) {
            return false;
        }
        updateTime = System.currentTimeMillis();
        getCount();
        if(null != this.feedList){
            // The total is read from the merged list, so after an append it is the total the
            // latest page reported.
            this.totalNumber = this.feedList.getTotalNumber();
        }
        return true;
    }

    private boolean mergeFeedList(String offset, ArticleFeedList list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, list}, this, redirectTarget, false, 51030);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean result = true;
        // An offset of "0", or no list yet, means a fresh load: the page replaces everything even
        // when it is null, and the result stays true.
        if (TextUtils.equals(offset, "0") || feedList == null) {
            feedList = list;
            refreshed = true;
        } else if (list != null) {
            // items are appended only when the page continues from the current offset
            if (TextUtils.equals(offset, this.offset) && list != null) {
                feedList.addAll(list);
                refreshed = false;
            }
            // Paging fields are copied from the page whether or not its items were appended.
            feedList.setOffset(list.getOffset());
            feedList.setHasMoreToRefresh(list.isHasMoreToRefresh());
            feedList.setHasMore(list.isHasMore());
            feedList.setTotalNumber(list.getTotalNumber());
        } else {
            // A null page on a follow-up request is the only failing case; the held list keeps its
            // items and flags.
            result = false;
        }
        if (feedList != null) {
            // Resyncs the next request offset; for example, after appending a page that reports
            // "20", getOffset returns "20".
            this.offset = feedList.getOffset();
        } else {
            this.offset = "0";
        }
        return result;
    }

    public boolean isRefreshing() {
        return refreshed;
    }

    public String getOffset() {
        return offset;
    }

    public boolean removeFeed(String groupId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupId}, this, redirectTarget, false, 51028);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // An empty group id or an empty list returns false without touching updateTime.
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        if (feedList == null || feedList.size() == 0) {
            return false;
        }
        boolean change = false;
        int len = feedList.size();
        for (int i = 0; i < len; i++) {
            Feed feed = feedList.get(i);
            if (null == feed) {
                continue;
            }
            if (!TextUtils.equals(feed.getGroupId(), groupId)) {
                continue;
            }
            // Only the first feed with a matching group id is removed; the break also stops the
            // loop from indexing past the shortened list.
            feedList.remove(i);
            change = true;
            break;
        }
        if (change) {
            updateTime = System.currentTimeMillis();
            getCount();
        }
        return change;
    }

    @Override
    public void buildItems(List<Integer> feedType) {
        if (PatchProxy.proxy(new Object[]{feedType}, this, redirectTarget, false, 51029).isSupported) return;
        // Stays null, not an empty list, when there are no feeds, so items becomes null as well.
        ArrayList feedItems = null;
        if (feedList != null && feedList.size() > 0) {
            feedItems = new ArrayList();
            for (Feed feed : feedList) {
                // Null feeds and types outside typeFilter are skipped; a filtered type other than
                // 2, 4 or 80 adds nothing, because no branch handles it.
                if (feed == null || !typeFilter.contains(feed.getFeedType())) {
                    continue;
                }
                // type 4 uses the small cover width, types 2 and 80 the large one
                if (feed.getFeedType() == 4) {
                    feedItems.add(new FollowFeedItem(feed, smallCoverWidth, coverConfig, ""));
                    // feedType is appended to and never cleared. It gets one code per added item
                    // in the same order, 9 for small covers and 8 for large ones, so indexes in
                    // items and feedType line up.
                    feedType.add(9);
                } else if (feed.getFeedType() == 2 || feed.getFeedType() == 80) {
                    feedItems.add(new FollowFeedItem(feed, largeCoverWidth, coverConfig, ""));
                    feedType.add(8);
                }

            }
        }
        items = feedItems;
        // With no list held, the paging flags keep their previous values.
        if (feedList != null) {
            hasMoreData = feedList.isHasMore();
            hasMoreToRefresh = feedList.isHasMoreToRefresh();
        }
    }
}
