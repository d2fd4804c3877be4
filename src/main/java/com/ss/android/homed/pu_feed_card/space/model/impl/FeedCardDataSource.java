/*
 * Builds a card list from a FeedList: each feed of type 4 becomes a FeedCardItem with view type 1,
 * and the resulting items and types are cached per data version. getCount rebuilds those caches
 * through collectTypes when dataVersion differs from the cached version. getItemViewType and
 * getItem read the caches by card index, so after any version change getCount must run before
 * either of them. Each rebuild also copies the paging flags from the feed list.
 */
package com.ss.android.homed.pu_feed_card.space.model.impl;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.space.model.CardDataSource;

import java.util.ArrayList;
import java.util.List;

public class FeedCardDataSource implements CardDataSource {

    public static ChangeQuickRedirect patchRedirect;

    protected long dataVersion;

    protected int screenWidth;

    protected int itemWidth;

    private Context context;

    protected boolean hasMore = true;
    private boolean hasMoreToRefresh = true;

    protected FeedList feedList;

    protected ArrayList<Integer> supportedTypes = new ArrayList<>();

    private long cachedVersion;

    private int cachedCount;

    /**
     * cachedTypes and cachedItems run in parallel: entry i of each describes the i-th card.
     */
    private List<Integer> cachedTypes;

    private List<Object> cachedItems;

    public FeedCardDataSource(Context context) {
        supportedTypes.add(Integer.valueOf(4));
        this.context = context;
        this.screenWidth = com.bytedance.android.standard.tools.b.a.a(context);
        // If the two helper calls give 1080 and 138, this is (1080 - 138 + 0.5) / 3 = 314.17,
        // truncated to 314.
        this.itemWidth = (int) ((this.screenWidth - (int) com.bytedance.android.standard.tools.b.a.b(context, 46.0f) + 0.5f) / 3.0f);
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68401);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // the cached types are rebuilt only when the data version changed
        if (cachedVersion == dataVersion) {
            return cachedCount;
        }
        List<Integer> types = new ArrayList<>();
        collectTypes(types);
        cachedCount = types.size();
        cachedTypes = types;
        cachedVersion = dataVersion;
        return cachedCount;
    }

    public void collectTypes(List<Integer> types) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{types}, this, patchRedirect, false, 68404);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Counts every feed, including null and skipped ones, so a card's position is its index in
        // feedList, not among the cards. For feeds of types 4, 2, 4 this gives two cards with
        // positions 0 and 2, and types [1, 1].
        int index = 0;
        List<Object> items = null;
        if (feedList != null && feedList.size() > 0) {
            items = new ArrayList<>();
            for (Feed feed : feedList) {
                // only supported feeds of type 4 become cards
                if (feed != null && supportedTypes.contains(feed.getFeedType()) && feed.getFeedType() == 4) {
                    items.add(new FeedCardItem(feed, this.itemWidth, index, ""));
                    types.add(Integer.valueOf(1));
                }
                ++index;
            }
        }
        // Stays null when feedList is null or empty, while types stays empty.
        cachedItems = items;
        // The paging flags are refreshed even when the list yields no cards.
        if (feedList != null) {
            hasMore = feedList.isHasMore();
            hasMoreToRefresh = feedList.isHasMoreToRefresh();
        }

    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 68402);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Reads the cache from the last rebuild in getCount; position must be below the count that
        // rebuild returned.
        return cachedTypes.get(position);
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public FeedList getFeedList() {
        return this.feedList;
    }

    @Override
    public <T> T getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 68405);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        return (T) cachedItems.get(position);
    }

}
