/*
 * Turns a FeedList into two index-aligned lists, card helper objects and view-type codes, served
 * through FeedDataSource. setFeedList stores a new list, advances lastUpdateTime and calls
 * getItemCount, which rebuilds through buildCards only when that timestamp differs from
 * cachedVersion; getViewType, getItem and getTotalNumber then read what the last build left. Feeds
 * that are null or whose type is missing from supportedFeedTypes are skipped, and every other feed
 * yields exactly one item and one view type. Most public methods first call PatchProxy.proxy with
 * a per-method id and return its result instead when isSupported is set.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.a.FeedStateHolder;
import com.ss.android.homed.pu_feed_card.feed.a.FeedStateSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.FeedCardViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class FeedCardListBuilder implements FeedDataSource {

    /**
     * Static handle passed to each PatchProxy.proxy call here; when a call reports isSupported,
     * its result replaces the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list last accepted by setFeedList, held by reference; clear empties it and drops it.
     */
    protected FeedList feedList;
    /**
     * Whitelist checked by buildCards with contains, so the order of entries does not matter;
     * feeds of any other type are dropped before a branch is chosen.
     */
    protected ArrayList<Integer> supportedFeedTypes = new ArrayList<>();
    /**
     * Card helpers from the last build, index-aligned with cachedViewTypes; null when the list was
     * null or empty, and after clear.
     */
    private List<Object> items;
    /**
     * View types stored by getItemCount; null until the first rebuild and after clear, so
     * getViewType needs a build to have happened first.
     */
    private List<Integer> cachedViewTypes;
    private int cachedCount;
    /**
     * The lastUpdateTime value the cache was built for; both start at 0, so getItemCount returns 0
     * without building until setFeedList advances lastUpdateTime.
     */
    private long cachedVersion;
    private final Context context;
    private float imageRatio = 0.75F;
    private float coverRatio = 1.0F;

    private final int cardWidth;
    protected long lastUpdateTime;
    private boolean hasMoreToRefresh = true;
    protected boolean hasMore = false;
    /**
     * Within this class only setFeedList writes it, and only ever to true.
     */
    protected boolean dirty = false;
    /**
     * Copied from the FeedList at each build with a non-null list; 0 before that.
     */
    private int totalNumber = 0;
    private int screenWidth = 0;
    private int itemWidth = 0;
    /**
     * One FeedStateHolder shared by every FeedCardData that buildCards binds with
     * bindRelatedEvent.
     */
    private final FeedStateSource cardStyle;
    private final String pageType;

    /**
     * Derives the card width from the screen: subtract three 10dp gaps, add 0.5, truncate, then
     * halve with integer division. For example a 1080px screen where 10dp is 30px gives (int)(1080
     * - 90 + 0.5) = 990, then 990 / 2 = 495; the ratios default to 0.75 and 1.0.
     */
    public FeedCardListBuilder(Context context) {
        this(context, (int) (DimenUtils.getScreenWidth(context) - (int) DimenUtils.dip2Px(context, 10.0F) * 3 + 0.5F) / 2, 0.75F, 1.0F);
    }

    /**
     * Both public constructors reach the private one with a null pageType.
     */
    public FeedCardListBuilder(Context context, int cardWidth, float imageRatio, float coverRatio) {
        this(context, cardWidth, imageRatio, coverRatio, null);
    }

    /**
     * Fills the whitelist, creates the shared card-state holder and measures the screen; cardWidth
     * and the two ratios are kept exactly as passed.
     */
    private FeedCardListBuilder(Context context, int cardWidth, float imageRatio, float coverRatio, String pageType) {
        // Adding a type here only lets it past the filter; buildCards also needs a branch for it,
        // or the feed produces no item at all.
        supportedFeedTypes.add(1);
        supportedFeedTypes.add(2);
        supportedFeedTypes.add(3);
        supportedFeedTypes.add(4);
        supportedFeedTypes.add(5);
        supportedFeedTypes.add(32);
        supportedFeedTypes.add(6);
        supportedFeedTypes.add(13);
        supportedFeedTypes.add(14);
        supportedFeedTypes.add(20);
        supportedFeedTypes.add(23);
        supportedFeedTypes.add(27);
        supportedFeedTypes.add(28);
        supportedFeedTypes.add(15);
        supportedFeedTypes.add(16);
        supportedFeedTypes.add(30);
        supportedFeedTypes.add(31);
        supportedFeedTypes.add(34);
        supportedFeedTypes.add(35);
        supportedFeedTypes.add(36);
        supportedFeedTypes.add(37);
        supportedFeedTypes.add(39);
        supportedFeedTypes.add(50);
        supportedFeedTypes.add(72);
        supportedFeedTypes.add(40);
        supportedFeedTypes.add(42);
        supportedFeedTypes.add(41);
        supportedFeedTypes.add(43);
        supportedFeedTypes.add(49);
        supportedFeedTypes.add(73);
        supportedFeedTypes.add(74);
        supportedFeedTypes.add(80);
        cardStyle = new FeedStateHolder();
        // Keeps the application context rather than the caller's, so the builder and the helpers
        // it creates do not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        screenWidth = DimenUtils.getScreenWidth(context);
        // For itemWidth below: with a 1080px screen and 8dp = 24px, (1080 - 120 + 0.5) / 3.5 =
        // 274.4, truncated to 274.
        this.cardWidth = cardWidth;
        // 一屏约展示 3.5 个条目，间距为 8dp
        itemWidth = (int) ((screenWidth - (int) DimenUtils.dip2Px(this.context, 8.0f) * 5 + 0.5f) / 3.5);
        this.imageRatio = imageRatio;
        this.coverRatio = coverRatio;
        this.pageType = pageType;
    }

    /**
     * Accepts a list only when it differs by Objects.equals, so passing the same list again, or
     * null twice, returns false and leaves the cache alone. On a change it marks dirty, advances
     * the version and rebuilds at once, then returns true; passing null after a list rebuilds to
     * zero items while hasMore and totalNumber keep their old values.
     */
    public boolean setFeedList(FeedList feedList) {
        // When PatchProxy reports isSupported, its boxed result is returned and none of the logic
        // below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedList}, this, changeQuickRedirect, false, 66792);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!Objects.equals(this.feedList, feedList)) {
            this.feedList = feedList;
            // For the version step below: with lastUpdateTime at 1000 and the clock still reading
            // 1000, the new version is max(1000, 1001) = 1001.
            this.dirty = true;
            // The timestamp acts as the cache version. It always moves forward, so two updates
            // within the same millisecond still get distinct versions.
            lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
            // Rebuilds now so that getViewType and getItem already match the new list before any
            // caller asks for the count.
            getItemCount();
            return true;
        }
        return false;
    }

    /**
     * Returns the cached count when cachedVersion equals lastUpdateTime; otherwise runs buildCards
     * into a fresh Vector and stores its size and the list as the new cache, tagged with the
     * current version.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66781);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (cachedVersion == lastUpdateTime) {
            return cachedCount;
        }
        List<Integer> viewTypes = new Vector<>();
        // buildCards also replaces items, so items and cachedViewTypes come from the same pass and
        // share indices.
        buildCards(viewTypes);
        cachedCount = viewTypes.size();
        cachedViewTypes = viewTypes;
        // The version is stored only after the build succeeds; if buildCards throws, the versions
        // still differ and the next call tries again.
        cachedVersion = lastUpdateTime;
        return cachedCount;
    }

    /**
     * Reports the total last copied from a non-null FeedList by buildCards; it can differ from
     * getItemCount, which counts only the cards actually built.
     */
    @Override
    public int getTotalNumber() {
        return totalNumber;
    }

    /**
     * Drops the list, items and view types and zeroes cachedCount, but leaves the two version
     * fields equal, so getItemCount keeps returning 0 without rebuilding until setFeedList takes a
     * non-null list. hasMore, totalNumber and dirty are not reset.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66785).isSupported) {
            return;
        }
        cachedCount = 0;
        if (feedList != null) {
            // Empties the very FeedList object that setFeedList stored, not a copy, before letting
            // go of it.
            feedList.clear();
            feedList = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (cachedViewTypes != null) {
            cachedViewTypes.clear();
            cachedViewTypes = null;
        }
    }

    /**
     * Walks feedList in order, appending one helper to items and one view-type code to viewTypes
     * for each kept feed, so the two stay index-aligned. It replaces items itself but leaves
     * cachedViewTypes to getItemCount, so a direct call leaves the two caches coming from
     * different passes.
     */
    public void buildCards(List<Integer> viewTypes) {
        if (PatchProxy.proxy(new Object[]{viewTypes}, this, changeQuickRedirect, false, 66791).isSupported) {
            return;
        }
        // Stays null for a null or empty list, which makes the items field null rather than empty.
        ArrayList<Object> items = null;
        if (feedList != null && feedList.size() > 0) {
            items = new ArrayList<>();
            for (Feed data : feedList) {
                // Null entries and types outside supportedFeedTypes are skipped, so positions in
                // the built lists shift against feedList from the first skipped feed on.
                if (data == null) continue;
                if (!supportedFeedTypes.contains(data.getFeedType())) continue;
                // 裁剪规则为 2 时封面改用 4:3 比例
                float coverRatio = data.getImageCroppingRules() == 2 ? 1.3333334F : this.coverRatio;
                // Article-like types share one branch; among all branches, only this one and type
                // 35 bind the shared cardStyle.
                if (data.getFeedType() == 1
                        || data.getFeedType() == 2
                        || data.getFeedType() == 3
                        || data.getFeedType() == 4
                        || data.getFeedType() == 20
                        || data.getFeedType() == 28
                        || data.getFeedType() == 80) {
                    // A type 4 feed with no cover list or no default cover becomes a text card;
                    // type 4 with a cover, and the other types in this group, become article
                    // cards.
                    if (data.getFeedType() == 4 && (data.getCoverList() == null || data.getCoverList().getDefault() == null)) {
                        items.add(new FeedContentItem(data, cardWidth, pageType));
                        viewTypes.add(FeedCardViewHolderFactory.TEXT);
                    } else {
                        FeedCardData item = new FeedCardData(data, cardWidth, imageRatio, coverRatio, pageType);
                        item.bindRelatedEvent(cardStyle);
                        items.add(item);
                        viewTypes.add(FeedCardViewHolderFactory.ARTICLE);
                    }
                } else if (data.getFeedType() == 6) {
                    items.add(new TopicFeedHelper(data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.TOPIC);
                } else if (data.getFeedType() == 5 || data.getFeedType() == 32) {
                    items.add(new FeedCoverItem(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SPECIAL);
                } else if (data.getFeedType() == 12) {
                    items.add(new FeedCardDataHelper(data, itemWidth));
                    viewTypes.add(FeedCardViewHolderFactory.WORD);
                } else if (data.getFeedType() == 13) {
                    items.add(new FeedFollowData(context, data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.MORE);
                } else if (data.getFeedType() == 14) {
                    // Passes cardWidth for both size arguments.
                    items.add(new FeedCardItem(context, data, cardWidth, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.REC);
                } else if (data.getFeedType() == 23) {
                    items.add(new FeedImageItem(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SINGLE_IMAGE);
                } else if (data.getFeedType() == 24) {
                    items.add(new FeedCircleData(data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.CIRCLE);
                } else if (data.getFeedType() == 27) {
                    items.add(new UIDecoStageFeedCard(data));
                    viewTypes.add(FeedCardViewHolderFactory.DECORATION_STAGE);
                } else if (data.getFeedType() == 15) {
                    items.add(new FeedCoverData(data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.DECORATION_COVER);
                } else if (data.getFeedType() == 16) {
                    // Same helper class as the article cards, but not bound to cardStyle here.
                    items.add(new FeedCardData(data, cardWidth, imageRatio, coverRatio, pageType));
                    viewTypes.add(FeedCardViewHolderFactory.DECORATION_NODE);
                } else if (data.getFeedType() == 30) {
                    items.add(new FeedMediaDataHelper(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.PICTURE_COLLECTION);
                } else if (data.getFeedType() == 31) {
                    items.add(new FeedCardData(data, cardWidth, imageRatio, coverRatio, pageType));
                    viewTypes.add(FeedCardViewHolderFactory.THREE_D_CASE);
                } else if (data.getFeedType() == 34) {
                    items.add(new FeedDetailDataHelper(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.COMMENT);
                } else if (data.getFeedType() == 35) {
                    FeedCardData item = new FeedCardData(data, cardWidth, imageRatio, coverRatio, pageType);
                    item.bindRelatedEvent(cardStyle);
                    items.add(item);
                    viewTypes.add(FeedCardViewHolderFactory.CASE_IMAGE_GATHER);
                } else if (data.getFeedType() == 36) {
                    items.add(new FeedArticleTypesDataHelper(data));
                    viewTypes.add(FeedCardViewHolderFactory.SECOND_REFRESH);
                } else if (data.getFeedType() == 37) {
                    items.add(new FeedCoverDataHelper(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.AVOID_TRAP);
                } else if (data.getFeedType() == 39) {
                    items.add(new FeedAdDataHelper(data));
                    viewTypes.add(FeedCardViewHolderFactory.AD_WEB);
                } else if ( data.getFeedType() == 50 || data.getFeedType() == 74 || data.getFeedType() == 25 || data.getFeedType() == 72) {
                    items.add(new FeedImageDataHelper(data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.SIMPLE_IMAGE);
                } else if (data.getFeedType() == 40) {
                    // Types 40, 42, 41, 43 and 49 all build FeedCardDataHelper2 and differ only in
                    // view type.
                    items.add(new FeedCardDataHelper2(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SERVANT_1_FIRST);
                } else if (data.getFeedType() == 42) {
                    items.add(new FeedCardDataHelper2(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SERVANT_1_SECOND);
                } else if (data.getFeedType() == 41) {
                    items.add(new FeedCardDataHelper2(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SERVANT_2_FIRST);
                } else if (data.getFeedType() == 43) {
                    items.add(new FeedCardDataHelper2(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SERVANT_2_SECOND);
                } else if (data.getFeedType() == 49) {
                    items.add(new FeedCardDataHelper2(data, cardWidth, imageRatio, coverRatio));
                    viewTypes.add(FeedCardViewHolderFactory.SERVANT_2_THIRD);
                } else if (data.getFeedType() == 62) {
                    FeedCardData item = new FeedCardData(data, cardWidth, imageRatio, coverRatio, pageType);
                    items.add(item);
                    viewTypes.add(FeedCardViewHolderFactory.HOME_COMMENT_REPLY);
                } else if (data.getFeedType() == 73) {
                    items.add(new FeedThumbnailDataHelper(data, cardWidth));
                    viewTypes.add(FeedCardViewHolderFactory.SUBJECT);
                }
            }
        }
        // Publishes the new items in one assignment at the end, so a build that throws midway
        // leaves the previous items in place.
        this.items = items;
        // The paging flags and total are copied only for a non-null list; with a null list they
        // keep their values from the previous build.
        if (feedList != null) {
            hasMore = feedList.isHasMore();
            hasMoreToRefresh = feedList.isHasMoreToRefresh();
            totalNumber = feedList.getTotalNumber();
        }
    }

    /**
     * Reads the cache that getItemCount built; it throws NullPointerException before any rebuild
     * or after clear, and an IndexOutOfBoundsException outside 0 to getItemCount() - 1.
     */
    @Override
    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66782);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return cachedViewTypes.get(position);
    }

    /**
     * Casts without a check to whatever T the caller expects, so a mismatch surfaces as
     * ClassCastException at the call site. The helper class at a position follows its view type,
     * for example ARTICLE with FeedCardData and TEXT with FeedContentItem.
     */
    @Override
    public <T> T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66784);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) items.get(position);
    }

    /**
     * Unlike getItem, this indexes the raw feedList, which still holds skipped null and
     * unsupported feeds, so the same position can name different entries once any feed was
     * skipped. Out-of-range positions, or no list, give null.
     */
    @Override
    public Feed getFeed(int position){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66788);
        if (result.isSupported) {
            return (Feed) result.result;
        }
        return feedList != null && position >= 0 && position < feedList.size()
                ? feedList.get(position) : null;
    }

    /**
     * True once setFeedList has accepted any change; clear does not reset it.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * The value from the FeedList at the last build; false before any build.
     */
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Returns the stored reference, or null before setFeedList and after clear.
     */
    public FeedList getFeedList() {
        return feedList;
    }
}
