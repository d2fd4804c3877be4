/*
 * Holds the browsing-history feed list and its paging state on top of FeedCardListBuilder. refresh
 * merges a new page into feedList through mergeData and raises lastUpdateTime when something
 * changed. buildCards then records the hot times of the first and last items and copies the list's
 * offset and hasMore into this helper. getLastBeHotTime exposes the last hot time as a string, and
 * clear resets all of this back to the first page.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.FeedCardListBuilder;

import java.util.List;
import java.util.Objects;

public class BrowsingHistoryDataHelper extends FeedCardListBuilder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 加载的条数
     */
    private String pageSize = "10";
    /**
     * 上拉加载的偏移量
     */
    private String offset = "0";
    /**
     * 首条数据的被热条时间
     */
    private long firstBeHotTime;
    /**
     * 末条数据的被热条时间
     */
    private long lastBeHotTime;

    public BrowsingHistoryDataHelper(Context context) {
        super(context);
        // Feed types 24 and 25 are added to the inherited supportedFeedTypes, next to any types
        // the parent registers.
        supportedFeedTypes.add(24);
        supportedFeedTypes.add(25);
    }

    public boolean refresh(FeedList pData, boolean isRefresh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 55628);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false and changes nothing when pData equals the current list by Objects.equals,
        // so two nulls also count as equal, or when the merge reports failure.
        if (Objects.equals(feedList, pData) || !mergeData(pData, isRefresh)) {
            return false;
        }
        // Keeps lastUpdateTime strictly increasing within the same millisecond: if it was 1000 and
        // the clock still reads 1000, it becomes 1001.
        lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
        getItemCount();
        return true;
    }

    private boolean mergeData(FeedList pData, boolean isForceRefresh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pData, new Byte(isForceRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 55625);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With no current list, or with null new data, pData becomes the list outright, so a null
        // pData clears feedList.
        if (feedList == null || pData == null) {
            feedList = pData;
            return true;
        }
        // An empty page keeps the existing items, but its paging fields are still copied below. A
        // forced refresh replaces the list object, and otherwise the items are appended.
        if (pData.size() > 0) {
            if (isForceRefresh) {
                feedList = pData;
            } else {
                feedList.addAll(pData);
            }
        }
        // After a replace, these three lines copy pData onto itself. After an append or an empty
        // page, they move the list's paging state to the newest page.
        feedList.setHasMore(pData.isHasMore());
        feedList.setTotalNumber(pData.getTotalNumber());
        feedList.setOffset(pData.getOffset());
        return true;
    }

    @Override
    public void buildCards(List<Integer> pExpandIds) {
        if (PatchProxy.proxy(new Object[]{pExpandIds}, this, patchRedirect, false, 55629).isSupported) {
            return;
        }
        super.buildCards(pExpandIds);
        // Hot times are updated only for a non-empty list, so an empty list leaves the values from
        // the previous build.
        if (feedList != null) {
            if (feedList.size() > 0) {
                firstBeHotTime = feedList.get(0).getBeHotTime();
                lastBeHotTime = feedList.get(feedList.size() - 1).getBeHotTime();
            }
            // A hot time of -1 at either end leaves offset and hasMore unchanged from the previous
            // build.
            if (firstBeHotTime == -1 || lastBeHotTime == -1) {
                return;
            }
            offset = feedList.getOffset();
            hasMore = feedList.isHasMore();
        }
    }

    public String getLastBeHotTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55627);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Zero, the value before any non-empty build and after clear, maps to an empty string; a
        // value of 1650 becomes "1650".
        return (lastBeHotTime == 0L) ? "" : String.valueOf(lastBeHotTime);
    }

    public String getPageSize() {
        return pageSize;
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55630).isSupported) {
            return;
        }
        super.clear();
        // These resets make the next load start from the first page and make getLastBeHotTime
        // return an empty string.
        offset = "0";
        firstBeHotTime = 0L;
        lastBeHotTime = 0L;
        hasMore = false;
    }
}
