/*
 * Builds a tree of follow cards from a Feed. Each node keeps the feed, its display URL and title,
 * a square cover and log params. It then recurses into the feed's follow list, creating one child
 * node per entry sized for two columns. Children are FeedFollowData too, so a child with its own
 * follow list builds its own sub-items. The getters return fields under different names: getTitle
 * gives the display URL, getSubtitle the title, and getType the width the node was built with.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.GroupCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public class FeedFollowData implements GroupCard<Feed> {

    public static ChangeQuickRedirect quickRedirect;
    public ImageInfo coverImage;
    public String displayUrl;
    public Feed feed;
    public String title;
    /**
     * Holds the card width passed to the constructor; getType returns it.
     */
    public int position;
    /**
     * Keyed by index in the follow list. It is null when there is no non-empty follow list, and
     * the indices of null entries are absent.
     */
    public HashMap<Integer, GroupCard<Feed>> followItems;
    public ILogParams logParams;

    public FeedFollowData(Context context, Feed feed, int cardWidth) {
        this.feed = feed;
        this.displayUrl = feed.getDisplayUrl();
        this.title = feed.getTitle();
        this.position = cardWidth;

        // initLogParams reads this.displayUrl, so displayUrl must be assigned before this call.
        initLogParams(feed);
        initCoverImage(feed, cardWidth, 1.0f);
        if (feed.getFollowList() != null) {
            followItems = buildFollowItems(context, feed.getFollowList(), cardWidth);
        }
    }

    @Override
    public HashMap<Integer, GroupCard<Feed>> getSubItems() {
        return followItems;
    }

    @Override
    public String getSubtitle() {
        return title;
    }

    @Override
    public ImageInfo getImageInfo() {
        return coverImage;
    }

    @Override
    public String getTitle() {
        return displayUrl;
    }

    @Override
    public int getType() {
        return position;
    }

    /**
     * Returns null for a null or empty list. Otherwise every non-null entry becomes a child card
     * sized to the per-column width.
     */
    private HashMap<Integer, GroupCard<Feed>> buildFollowItems(Context context, FeedList feedList, int cardWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, feedList, new Integer(cardWidth)}, this, quickRedirect, false, 66823);
        if (result.isSupported) {
            return (HashMap<Integer, GroupCard<Feed>>) result.result;
        }
        HashMap<Integer, GroupCard<Feed>> hashMap = null;
        // Example: if 12dp comes to 36 px and cardWidth is 700, then 700 - 108 + 0.5 = 592.5. This
        // is truncated to 592 before the integer division, which gives 296 per item.
        final int DEFAULT_ITEM_H_MARGIN = (int) DimenUtils.dip2Px(context, 12.0F);
        // 两列展示，扣除三处间距后平分宽度
        int itemWidth = (int) (cardWidth - DEFAULT_ITEM_H_MARGIN * 3 + 0.5f) / 2;
        if (feedList != null && feedList.size() > 0) {
            hashMap = new HashMap<>();
            for (int i = 0; i < feedList.size(); i++) {
                FeedFollowData followItem = buildFollowItem(context, feedList.get(i), itemWidth);
                if (followItem != null) {
                    hashMap.put(i, followItem);
                }
            }
        }
        return hashMap;
    }

    /**
     * Returns null for a null entry so the caller can skip it. Otherwise the child repeats this
     * whole construction, including building its own sub-items.
     */
    private FeedFollowData buildFollowItem(Context context, Feed feed, int cardWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, feed, new Integer(cardWidth)}, this, quickRedirect, false, 66825);
        if (result.isSupported) {
            return (FeedFollowData) result.result;
        }
        return feed != null ? new FeedFollowData(context, feed, cardWidth) : null;
    }

    /**
     * Returns early when there is no cover list or the list is empty, leaving coverImage null.
     * Otherwise the default image is fitted with both min and max set to ratio; the constructor
     * passes 1.0, which gives a square.
     */
    private void initCoverImage(Feed feed, int cardWidth, float ratio) {
        if (PatchProxy.proxy(new Object[]{feed, new Integer(cardWidth), new Float(ratio)}, this, quickRedirect, false, 66824).isSupported) {
            return;
        }
        ImageList coverList = feed.getCoverList();
        if (coverList == null || coverList.size() <= 0) return;
        Image coverImage = coverList.getDefault();
        ImageHelper.ImageResult imageResult = ImageHelper.buildImageResult(coverImage, cardWidth, ratio, ratio);
        this.coverImage = imageResult.imageInfo;
    }

    /**
     * Logs the display URL under "uri", together with log_pb and the page detail type derived from
     * the feed type.
     */
    private void initLogParams(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, quickRedirect, false, 66822).isSupported) {
            return;
        }
        String logpb = feed.getLogpb();
        String pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
        logParams = LogParams.create().put("uri", this.displayUrl).put("log_pb", logpb).put("page_detail_type", pageDetailType);
    }
}
