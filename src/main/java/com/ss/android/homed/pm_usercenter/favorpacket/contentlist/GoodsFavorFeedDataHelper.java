/*
 * Holds a paged feed list and keeps it in step with incoming pages and local edits. updateFeedList
 * merges a page through mergeFeedList. That merge replaces or appends depending on the offset,
 * then records the next offset in lastOffset for getOffset. removeFeed deletes one feed and
 * reports the shifted range, updateUserDigg flips digg state and reports changed indices, and
 * isDirty tells whether the last merge replaced the list. Callers pass "0" for a first page and
 * the value from getOffset for later ones.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.FeedCardListBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoodsFavorFeedDataHelper extends FeedCardListBuilder {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Offset a page must carry to be appended. It is recomputed after every merge from the list's
     * own offset, or set to "0" when there is no list.
     */
    private String lastOffset;
    private final int pageSize;
    /**
     * True after a merge replaced the list, false after one appended to it; neither removeFeed nor
     * updateUserDigg changes it.
     */
    private boolean freshData;

    public GoodsFavorFeedDataHelper(Context context, int itemWidth, float compressedRatio, float retainWrapRatio) {
        super(context, itemWidth, compressedRatio, retainWrapRatio);
        this.supportedFeedTypes.add(62);
        this.pageSize = 10;
        this.freshData = false;
    }

    public boolean updateFeedList(String nextOffset, FeedList feedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nextOffset, feedList}, this, quickRedirect, false, 54321);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An equal list is skipped, and a merge reporting no data also returns false, so
        // lastUpdateTime moves only when something was taken in.
        if (Objects.equals(this.feedList, feedList) || !mergeFeedList(nextOffset, feedList)) {
            return false;
        }
        // Keeps lastUpdateTime strictly increasing within one clock millisecond: a previous value
        // of 1000 with the clock still at 1000 becomes 1001.
        this.lastUpdateTime = Math.max(System.currentTimeMillis(), this.lastUpdateTime + 1);
        getItemCount();
        return true;
    }

    private boolean mergeFeedList(String nextOffset, FeedList feedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nextOffset, feedList}, this, quickRedirect, false, 54324);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean hasData;
        // Offset "0" or no list yet means a first page: the incoming list replaces the current
        // one, even when it is null.
        if (TextUtils.equals(nextOffset, "0") || this.feedList == null) {
            this.feedList = feedList;
            this.freshData = true;
            hasData = true;
        } else if (feedList != null) {
            // Feeds are appended only when nextOffset matches the offset recorded by the previous
            // merge; after a page ending at "20", a call with "20" appends while one with "15"
            // adds no feeds.
            if (TextUtils.equals(nextOffset, this.lastOffset) && feedList != null) {
                this.feedList.addAll(feedList);
                this.freshData = false;
            }

            // Paging metadata is copied whether or not feeds were appended, so the recorded offset
            // advances either way.
            this.feedList.setOffset(feedList.getOffset());
            this.feedList.setHasMoreToRefresh(feedList.isHasMoreToRefresh());
            this.feedList.setHasMore(feedList.isHasMore());
            this.feedList.setTotalNumber(feedList.getTotalNumber());
            hasData = true;
        } else {
            hasData = false;
        }

        // Because this runs on every path, a replace with a null list resets lastOffset to "0",
        // and the next call starts fresh again.
        if (this.feedList != null) {
            this.lastOffset = this.feedList.getOffset();
        } else {
            this.lastOffset = "0";
        }

        return hasData;
    }

    @Override
    public boolean isDirty() {
        return this.freshData;
    }

    public String getOffset() {
        return this.lastOffset;
    }

    public Integer[] removeFeed(String uid, String coverUriString) {
        Integer[] removedRangeIndex = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, coverUriString}, this, quickRedirect, false, 54323);
        if (proxy.isSupported) {
            return (Integer[]) proxy.result;
        }

        FeedList newFeeds = new FeedList();
        if (feedList != null) {
            int size = feedList.size();
            newFeeds.setOffset(feedList.getOffset());
            newFeeds.setHasMore(feedList.isHasMore());
            newFeeds.setTotalNumber(feedList.getTotalNumber());
            newFeeds.setHasMoreToRefresh(feedList.isHasMoreToRefresh());
            newFeeds.setLoadMore(feedList.isLoadMore());
            newFeeds.addAll(feedList);

            // The first match wins. Feeds with a non-empty group id are compared with uid only,
            // and only feeds without one fall back to their first cover's uri.
            int Index = -1;
            for (int i = 0; i < newFeeds.size(); i++) {
                Feed feed = newFeeds.get(i);
                if (feed != null) {
                    if (!TextUtils.isEmpty(feed.getGroupId())) {
                        if (feed.getGroupId().equals(uid)) {
                            Index = i;
                            break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(coverUriString) && feed.getCoverList() != null && feed.getCoverList().size() > 0) {
                            Image image = feed.getCoverList().get(0);
                            if (!(image == null || TextUtils.isEmpty(image.getUri()) || !coverUriString.equals(image.getUri())))
                            {
                                Index = i;
                                break;
                            }
                        }
                    }
                }
            }

            if (Index >= 0 && Index < newFeeds.size()) {
                newFeeds.remove(Index);
                // The total number is not set below zero, so a total of 0 stays 0.
                int count = newFeeds.getTotalNumber() - 1;
                if (count >= 0) {
                    newFeeds.setTotalNumber(count);
                }
            }

            // Returns {start, old size minus start}; size 5 with a match at 2 gives {2, 3}. With
            // no match, Index stays -1, the list is left unchanged and null is returned.
            int start = Index;
            int count = size - Index;
            if (start >= 0 && count >= 0) {
                setFeedList(newFeeds);
                removedRangeIndex = new Integer[] { Integer.valueOf(start), Integer.valueOf(count) };
            }
        }

        return removedRangeIndex;
    }

    public List<Integer> updateUserDigg(String imageId, boolean isDigg) {
        List<Integer> updateIndex = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageId, new Byte(isDigg ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54322);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        updateIndex = new ArrayList<>();
        if (feedList == null) {
            return updateIndex;
        } else {
            for (int i = 0; i < feedList.size(); i++) {
                Feed feed = feedList.get(i);
                if (feed != null && feed.getFeedType() == 23) {
                    if (feed.getCoverList() != null) {
                        Image image = feed.getCoverList().getDefault();
                        // Images already in the requested state are skipped, so a repeated call
                        // does not count twice; flag 0 and count 7 with isDigg true become 1 and
                        // 8.
                        if (image != null && TextUtils.equals(imageId, image.getId()) && image.getUserDigg() != (isDigg ? 1 : 0)) {
                            image.setUserDigg(isDigg ? 1 : 0);
                            int digCount = image.getDiggCount();
                            if (isDigg) {
                                digCount++;
                            } else {
                                digCount--;
                            }
                            image.setDiggCount(digCount);

                            updateIndex.add(i);
                        }
                    }
                }
            }
        }

        return updateIndex;
    }

    public int getPageSize() {
        return 10;
    }
}
