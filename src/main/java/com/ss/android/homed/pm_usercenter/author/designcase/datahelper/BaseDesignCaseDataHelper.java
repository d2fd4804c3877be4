/*
 * Turns a FeedList of feeds into the card items and view types that a FollowFeedList consumer
 * reads. Feeds are filtered by feed type and wrapped as DesignCaseItem, with a width chosen per
 * type, while a parallel list records each item's card view type. The result is cached against
 * lastUpdateTime: subclasses set feedList and change that timestamp, and the next getCount
 * rebuilds items and types and refreshes the paging flags. Selection state is marked on the built
 * items by group id.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.datahelper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.designcase.model.DesignCaseItem;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseDesignCaseDataHelper implements FollowFeedList {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Version stamp for the cache in getCount. It starts at 0, the same as cachedVersion, so
     * nothing is built until a subclass changes it.
     */
    protected long lastUpdateTime;
    protected boolean hasMore = true;
    /**
     * Feed types allowed through the filter in buildItemTypes; a type listed here that has no
     * branch there, such as 9 or 10, produces no card.
     */
    protected ArrayList<Integer> supportedFeedTypes = new ArrayList();
    protected int screenWidth;
    protected int cardWidth;
    protected FeedList feedList;
    private Context context;
    private int wideWidth;
    private int narrowWidth;
    private int mediumWidth;
    private int defaultCardWidth;
    private int contentWidth;
    /**
     * itemTypes and items are filled together and stay the same length, so entry i of one
     * describes entry i of the other.
     */
    private List<Integer> itemTypes;
    private boolean hasMoreToRefresh = true;
    private List<Object> items;
    private long cachedVersion;
    private int cachedCount;


    public BaseDesignCaseDataHelper(Context context) {
        this.supportedFeedTypes.add(Integer.valueOf(1));
        this.supportedFeedTypes.add(Integer.valueOf(2));
        this.supportedFeedTypes.add(Integer.valueOf(3));
        this.supportedFeedTypes.add(Integer.valueOf(4));
        this.supportedFeedTypes.add(Integer.valueOf(9));
        this.supportedFeedTypes.add(Integer.valueOf(10));
        this.supportedFeedTypes.add(Integer.valueOf(20));
        this.context = context;
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.contentWidth = this.screenWidth - ((int) DimenUtils.dip2Px(context, 32.0f));
        this.narrowWidth = this.screenWidth - ((int) DimenUtils.dip2Px(context, 40.0f));
        this.wideWidth = (int) DimenUtils.dip2Px(context, 120.0f);
        this.mediumWidth = (int) DimenUtils.dip2Px(context, 160.0f);
        // Splits the screen width minus 135 dp into three columns, truncating. With a 1080 px
        // screen at density 3: (1080 - 405 + 0.5) / 3 = 225.17, which gives 225 px.
        this.cardWidth = (int) ((((float) (this.screenWidth - ((int) DimenUtils.dip2Px(context, 135.0f)))) + 0.5f) / 3.0f);
        // Every item gets the 160 dp medium width as its default, whatever its type.
        this.defaultCardWidth = this.mediumWidth;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51435);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Item types are rebuilt only after the feed list has been updated
        if (this.cachedVersion == this.lastUpdateTime) {
            return this.cachedCount;
        }
        // A fresh list is filled and only then swapped into itemTypes, so getItemType reads a
        // complete list.
        List<Integer> types = new ArrayList<>();
        buildItemTypes(types);
        this.cachedCount = types.size();
        this.itemTypes = types;
        this.cachedVersion = this.lastUpdateTime;
        return this.cachedCount;
    }

    public void buildItemTypes(List<Integer> types) {
        if (PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 51442).isSupported) {
            return;
        }
        List<Object> temp = null;
        // A null or empty feed list leaves items null and adds no types, so the count becomes 0.
        if (!(this.feedList == null || this.feedList.size() <= 0)) {
            temp = new ArrayList<>();
            Iterator iterator = this.feedList.iterator();
            while (iterator.hasNext()) {
                Feed feed = (Feed) iterator.next();
                // Maps each supported feed type to its card view type
                if (feed != null && this.supportedFeedTypes.contains(Integer.valueOf(feed.getFeedType()))) {
                    // Feed types 4 and 3 use the three-column cardWidth, types 1 and 20 use the
                    // screen width minus 40 dp, and type 2 uses the fixed 120 dp. For example, a
                    // type 3 feed adds an item at cardWidth with view type 7.
                    if (feed.getFeedType() == 4) {
                        temp.add(new DesignCaseItem(feed, this.cardWidth, this.defaultCardWidth, ""));
                        types.add(Integer.valueOf(9));
                    } else if (feed.getFeedType() == 1) {
                        temp.add(new DesignCaseItem(feed, this.narrowWidth, this.defaultCardWidth, ""));
                        types.add(Integer.valueOf(6));
                    } else if (feed.getFeedType() == 3) {
                        temp.add(new DesignCaseItem(feed, this.cardWidth, this.defaultCardWidth, ""));
                        types.add(Integer.valueOf(7));
                    } else if (feed.getFeedType() == 2) {
                        temp.add(new DesignCaseItem(feed, this.wideWidth, this.defaultCardWidth, ""));
                        types.add(Integer.valueOf(8));
                    } else if (feed.getFeedType() == 20) {
                        temp.add(new DesignCaseItem(feed, this.narrowWidth, this.defaultCardWidth, ""));
                        types.add(Integer.valueOf(10));
                    }
                }
            }
        }
        this.items = temp;
        // Paging flags are copied from the feed list on each rebuild, so hasMore reflects the
        // latest merged page.
        if (this.feedList != null) {
            this.hasMore = this.feedList.isHasMore();
            this.hasMoreToRefresh = this.feedList.isHasMoreToRefresh();
        }
    }

    @Override
    public int getItemType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, 51437);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Reads the cached types, so getCount must already have built them for the current data; a
        // position past the built count makes the list lookup throw.
        return this.itemTypes.get(position).intValue();
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public FeedList getFeedList() {
        return this.feedList;
    }

    @Override
    public <T> T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, 51440);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Returns the built DesignCaseItem at a card position, cast to whatever type the caller
        // expects.
        return (T) this.items.get(position);
    }

    @Override
    public Feed getFeed(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, 51438);
        if (proxy.isSupported) {
            return (Feed) proxy.result;
        }
        // Indexes the raw feed list rather than the filtered items, so it lines up with card
        // positions only when no feed was skipped; positions out of range return null.
        if (this.feedList == null || position < 0 || position >= this.feedList.size()) {
            return null;
        }
        return this.feedList.get(position);
    }

    public List<Integer> markFeedSelected(String groupId, boolean select) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupId, Byte.valueOf(select ? (byte) 1 : 0)}, this, quickRedirect, false, 51441);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Collects every card position whose item has the group id and marks each one; with no
        // built items the result is empty.
        List<Integer> positions = new ArrayList<>();
        if (!(this.items == null || this.items.isEmpty())) {
            for (int index = 0; index < this.items.size(); index++) {
                if (this.items.get(index) instanceof DesignCaseItem) {
                    DesignCaseItem item = (DesignCaseItem) this.items.get(index);
                    if (item != null && TextUtils.equals(item.getGroupId(), groupId)) {
                        item.setSelected(select);
                        positions.add(Integer.valueOf(index));
                    }
                }

            }
        }
        return positions;
    }
}
