/*
 * Turns a FeedList into the card objects and view types a follow list shows, keeping them in two
 * parallel lists so that position i in items has its type at position i in itemTypes. setFeedList
 * stores a new list, stamps updateTime and calls getCount, which rebuilds through buildItems only
 * when that stamp differs from lastRevision. updateFavor, updateDigg and setCircleFollowing change
 * FollowFeedItem entries in place and return the positions to redraw.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowFeedAdapter implements FollowFeedList {

    public static ChangeQuickRedirect quickRedirect;
    protected FeedList feedList;
    private Context context;
    /**
     * Value of updateTime at the last rebuild; getCount compares the two stamps to decide whether
     * items, itemTypes and itemCount are stale.
     */
    private long lastRevision;
    protected long updateTime;
    protected List<Object> items;
    private List<Integer> itemTypes;
    protected int screenWidth;
    protected int contentWidth;
    private int textWidth;
    protected int cardHeight;
    private int largeCardHeight;
    protected int itemWidth;
    protected int imageHeight;
    private int gridWidth;
    private int gridItemWidth;
    private int gridItemHeight;
    protected boolean hasMoreToRefresh = true; // 标识是否还有更多元素可以刷新(比如下拉刷新)
    /**
     * Copied from the feed list in buildItems and returned by hasMore; it stays true until a
     * non-null list has been built.
     */
    protected boolean hasMoreData = true;
    protected String curUserId = "";
    /**
     * Feed types buildItems keeps; feeds of any other type are dropped before the type switch, and
     * the list is protected so subclasses can change it.
     */
    protected ArrayList<Integer> typeFilter;
    private int itemCount;
    protected boolean showLike;

    public FollowFeedAdapter(Context context) {
        // feed类型白名单
        this.typeFilter = new ArrayList();
        // The default whitelist holds 1, 2, 3, 4, 9, 10, 20 and 80; types 11 and 26 have branches
        // in buildItems but are not in this list.
        this.typeFilter.add(1);
        this.typeFilter.add(2);
        this.typeFilter.add(3);
        this.typeFilter.add(4);
        this.typeFilter.add(9);
        this.typeFilter.add(10);
        this.typeFilter.add(20);
        this.typeFilter.add(80);
        this.context = context;
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.contentWidth = this.screenWidth - ((int)DimenUtils.dip2Px(context, 32.0F));
        this.textWidth = this.screenWidth - ((int)DimenUtils.dip2Px(context, 40.0F));
        this.cardHeight = (int)DimenUtils.dip2Px(context, 180.0F);
        this.largeCardHeight = (int)DimenUtils.dip2Px(context, 240.0F);
        // Example with a 1080 px screen at 3 px per dp: 135 dp is 405 px, so (1080 - 405 + 0.5) /
        // 3 = 225.17, which truncates to 225.
        this.itemWidth = (int)((this.screenWidth - (int)DimenUtils.dip2Px(context, 135.0F) + 0.5F) / 3.0F);
        this.imageHeight = this.largeCardHeight;
        // Same example: (1080 - 108 + 0.5) * 5 / 6 = 810.4 gives gridWidth 810, (810 - 144 + 0.5)
        // / 3 = 222.2 gives gridItemWidth 222, and 222 * 64 / 85 = 167 in integer division.
        this.gridWidth = (int)((this.screenWidth - (int)DimenUtils.dip2Px(context, 36.0F) + 0.5F) * 5.0F / 6.0F);
        this.gridItemWidth = (int)((this.gridWidth - (int)DimenUtils.dip2Px(context, 48.0F) + 0.5F) / 3.0F);
        this.gridItemHeight = this.gridItemWidth * 64 / 85;
    }

    public boolean setFeedList(FeedList feedList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedList}, this, quickRedirect, false, 67361);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (Objects.equals(this.feedList, feedList)) {
            return false;
        } else {
            this.feedList = feedList;
            // The new stamp makes updateTime differ from lastRevision, so the getCount call that
            // follows rebuilds items and itemTypes now instead of on the next read.
            this.updateTime = System.currentTimeMillis();
            this.getCount();
            return true;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67348);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else if (this.lastRevision == this.updateTime) {
            return this.itemCount;
        } else {
            // A fresh list is filled first and then assigned, so itemTypes and itemCount are
            // replaced together after buildItems has replaced items.
            List<Integer> types = new ArrayList();
            this.buildItems(types);
            this.itemCount = types.size();
            this.itemTypes = types;
            this.lastRevision = this.updateTime;
            return this.itemCount;
        }
    }

    /**
     * 将feed转换为卡片数据，并把每个卡片的viewType依次写入types
     */
    public void buildItems(List<Integer> types) {
        if (PatchProxy.proxy(new Object[]{types}, this, quickRedirect, false, 67359).isSupported) {
            return;
        }
        // items ends up null, not empty, when feedList is null or empty; getItem and the update
        // methods check for that.
        ArrayList<Object> itemList = null;
        if (this.feedList != null && this.feedList.size() > 0) {
            itemList = new ArrayList<>();
            for (Feed feed : this.feedList) {
                // Null feeds and feeds outside typeFilter add neither an item nor a type, so item
                // positions stop matching feedList positions once anything is skipped.
                if (feed == null || !this.typeFilter.contains(feed.getFeedType())) {
                    continue;
                }
                feed.setCurUserId(this.curUserId);
                // Feed type maps to view type as follows: 3 and 4 give 9, 1 gives 6, 2 and 80 give
                // 8, 20 gives 10, 9 gives 3, 10 gives 2, 11 gives 5 and 26 gives 11. Each branch
                // adds one item and one type, which keeps the two lists aligned.
                if (feed.getFeedType() == 4 || feed.getFeedType() == 3) {
                    itemList.add(new FollowFeedItem(feed, this.itemWidth, this.imageHeight, ""));
                    types.add(9);
                } else if (feed.getFeedType() == 1) {
                    itemList.add(new FollowFeedItem(feed, this.textWidth, this.imageHeight, ""));
                    types.add(6);
                } else if (feed.getFeedType() == 2 || feed.getFeedType() == 80) {
                    itemList.add(new FollowFeedItem(feed, this.cardHeight, this.imageHeight, ""));
                    types.add(8);
                } else if (feed.getFeedType() == 20) {
                    itemList.add(new FollowFeedItem(feed, this.textWidth, this.imageHeight, ""));
                    types.add(10);
                } else if (feed.getFeedType() == 9) {
                    itemList.add(new TopicFeedCard(feed, this.showLike, this.contentWidth, ""));
                    types.add(3);
                } else if (feed.getFeedType() == 10) {
                    itemList.add(new FollowFeedItem2(feed, this.contentWidth, ""));
                    types.add(2);
                } else if (feed.getFeedType() == 11) {
                    itemList.add(new FeedCard(feed, this.contentWidth, ""));
                    types.add(5);
                } else if (feed.getFeedType() == 26) {
                    itemList.add(new FollowCardItem(feed, this.gridWidth, this.gridItemWidth, this.gridItemHeight));
                    types.add(11);
                }
            }
        }

        this.items = itemList;
        // The paging flags are copied only for a non-null list; a null list keeps the previous
        // values.
        if (this.feedList != null) {
            this.hasMoreData = this.feedList.isHasMore();
            this.hasMoreToRefresh = this.feedList.isHasMoreToRefresh();
        }
    }

    @Override
    public int getItemType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 67349);
        // Reads itemTypes directly, so position must lie within the last built count; List.get
        // throws IndexOutOfBoundsException otherwise.
        return proxyResult.isSupported ? (Integer)proxyResult.result : this.itemTypes.get(position);
    }

    public boolean hasMore() {
        return this.hasMoreData;
    }

    public FeedList getFeedList() {
        return this.feedList;
    }

    @Override
    public <T> T getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 67357);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else if (this.items == null) {
            return null;
        } else {
            // An out-of-range position gives null instead of throwing. The cast to T is unchecked,
            // so asking for the wrong card class fails with ClassCastException at the caller's
            // assignment.
            return position >= 0 && position < this.items.size() ? (T) this.items.get(position) : null;
        }
    }

    @Override
    public Feed getFeed(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 67356);
        if (proxyResult.isSupported) {
            return (Feed)proxyResult.result;
        } else {
            // Indexes feedList, not items. With feeds of types 5 and 1, getItem(0) is the type-1
            // card, while getFeed(0) is the skipped type-5 feed.
            return this.feedList != null && position >= 0 && position < this.feedList.size() ? this.feedList.get(position) : null;
        }
    }

    public List<Integer> setCircleFollowing(String circleId, boolean follow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{circleId, new Byte(follow ? (byte)1 : 0)}, this, quickRedirect, false, 67358);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            List<Integer> list = new ArrayList();
            // Collects every index whose FollowFeedItem has the given circle id, since one circle
            // can appear on several cards; TextUtils.equals also matches two nulls, and entries of
            // other classes are skipped.
            if (this.items != null && !this.items.isEmpty()) {
                for(int i = 0; i < this.items.size(); ++i) {
                    if (this.items.get(i) instanceof FollowFeedItem) {
                        FollowFeedItem followFeedItem = (FollowFeedItem)this.items.get(i);
                        if (followFeedItem != null && TextUtils.equals(followFeedItem.getCircleId2(), circleId)) {
                            followFeedItem.setCircleFollowing(follow);
                            list.add(i);
                        }
                    }
                }
            }

            return list;
        }
    }

    public void updateFavor(int position, String groupId, boolean doFavor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), groupId, new Byte(doFavor ? (byte)1 : 0)}, this, quickRedirect, false, 67353);
        if (!proxyResult.isSupported) {
            if (this.items != null && !this.items.isEmpty()) {
                // Only the item at the given position is checked. It changes only when its group
                // id matches and its favour state differs, so repeating the same call does not
                // count twice.
                if (position < this.items.size()) {
                    Object item = this.items.get(position);
                    if (item instanceof FollowFeedItem) {
                        FollowFeedItem followItem = (FollowFeedItem)item;
                        if (TextUtils.equals(followItem.getGroupId(), groupId) && followItem.isUserFavor() != doFavor) {
                            followItem.setUserFavor(doFavor);
                            int favorCount = followItem.getRepinCount();
                            // The count moves by one and the text is rebuilt with formatCountPlus:
                            // favouring at 9999 gives 10000 and 1.0w+, and unfavouring at 1 gives
                            // 0 and an empty string.
                            followItem.setRepinCount(doFavor ? favorCount + 1 : favorCount - 1);
                            followItem.setRepinCountText(FollowFormatter.formatCountPlus(followItem.getRepinCount()));
                        }
                    }
                }
            }
        }
    }

    public int updateFavor(String groupId, boolean doFavor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupId, new Byte(doFavor ? (byte)1 : 0)}, this, quickRedirect, false, 67360);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            if (this.items != null && !this.items.isEmpty()) {
                for(int i = 0; i < this.items.size(); ++i) {
                    Object item = this.items.get(i);
                    if (item instanceof FollowFeedItem) {
                        FollowFeedItem followFeedItem = (FollowFeedItem)item;
                        // Returns the first index whose group id matches and whose state differs.
                        // A matching item already in the requested state does not end the search,
                        // and -1 means nothing changed.
                        if (TextUtils.equals(followFeedItem.getGroupId(), groupId) && followFeedItem.isUserFavor() != doFavor) {
                            followFeedItem.setUserFavor(doFavor);
                            int repinCount = followFeedItem.getRepinCount();
                            followFeedItem.setRepinCount(doFavor ? repinCount + 1 : repinCount - 1);
                            followFeedItem.setRepinCountText(FollowFormatter.formatCountPlus(followFeedItem.getRepinCount()));
                            return i;
                        }
                    }
                }
            }

            return -1;
        }
    }

    public int updateDigg(String groupId, boolean doDigg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupId, new Byte(doDigg ? (byte)1 : 0)}, this, quickRedirect, false, 67355);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            if (this.items != null && !this.items.isEmpty()) {
                for(int i = 0; i < this.items.size(); ++i) {
                    Object item = this.items.get(i);
                    if (item instanceof FollowFeedItem) {
                        FollowFeedItem followFeedItem = (FollowFeedItem)item;
                        // Unlike updateFavor, the first FollowFeedItem with a matching group id
                        // ends the search. It returns that index if the digg state changed,
                        // otherwise -1, even when later items share the id.
                        if (TextUtils.equals(groupId, followFeedItem.getGroupId())) {
                            if (doDigg != followFeedItem.userDigg) {
                                int diggCount = followFeedItem.getDiggCount();
                                followFeedItem.setUserDigg(doDigg);
                                followFeedItem.setDiggCount(doDigg ? diggCount + 1 : diggCount - 1);
                                // The digg text uses formatCount, so it has no plus suffix, and a
                                // count that drops to 0 or below shows as an empty string.
                                followFeedItem.setDiggCountText(FollowFormatter.formatCount(followFeedItem.getDiggCount()));
                                return i;
                            }

                            return -1;
                        }
                    }
                }
            }

            return -1;
        }
    }
}
