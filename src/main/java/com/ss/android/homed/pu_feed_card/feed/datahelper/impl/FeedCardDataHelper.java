/*
 * Wraps one Feed as a SubItemCard by copying its display URL, title and abstract, and by building
 * a cover image and log parameters once in the constructor. It also wraps the feed's follow list
 * as child helpers. All state is filled in the constructor, and the overridden getters only hand
 * those fields back. Children are built through the same constructor, so a follow item with its
 * own follow list gets its own sub-items. The result is a tree keyed by list index.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.SubItemCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public class FeedCardDataHelper implements SubItemCard<Feed> {

    public static ChangeQuickRedirect quickRedirect;
    public String displayUrl;
    public String title;
    public String abstractText;
    public ImageInfo coverImage;
    public Feed feed;
    public ILogParams logParams;
    public int position;
    /**
     * Children keyed by their index in the follow list; null when the feed has no follow list or
     * that list is empty.
     */
    public HashMap<Integer, SubItemCard<Feed>> followItems;

    public FeedCardDataHelper(Feed feed, int position) {
        this.feed = feed;
        displayUrl = feed.getDisplayUrl();
        title = feed.getTitle();
        abstractText = feed.getAbstractText();
        this.position = position;
        // Must run after displayUrl is assigned, because initLogParams logs displayUrl as the uri.
        initLogParams(feed);
        // The cover uses a fixed 1.333 ratio; coverImage stays null when the feed has no covers.
        loadCoverImage(feed, position, 1.333F);
        if (feed.getFollowList() != null) {
            // Each child receives this helper's own int argument, so every level of the tree
            // shares the same value.
            followItems = buildFollowItems(feed.getFollowList(), position);
        }
    }

    @Override
    public HashMap<Integer, SubItemCard<Feed>> getSubItems() {
        return followItems;
    }

    @Override
    public String getTitle() {
        return displayUrl;
    }

    @Override
    public ImageInfo getImageInfo() {
        return coverImage;
    }

    @Override
    public String getSubtitle() {
        return abstractText;
    }

    @Override
    public String getLink() {
        return title;
    }

    @Override
    public int getType() {
        return position;
    }

    private HashMap<Integer, SubItemCard<Feed>> buildFollowItems(FeedList followList, int recyclerWidth) {
        // When a registered hot-fix patch handles this method, its result is returned and the body
        // below is skipped; every guarded method here follows the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {followList, new Integer(recyclerWidth)}, this, quickRedirect, false, 66867);
        if (proxy.isSupported) {
            return (HashMap<Integer, SubItemCard<Feed>>) proxy.result;
        }
        if (null == followList || followList.size() <= 0) {
            return null;
        }
        HashMap<Integer, SubItemCard<Feed>> subItems = new HashMap<>();
        for (int i = 0; i < followList.size(); i++) {
            FeedCardDataHelper subItem = buildFollowItem(followList.get(i), recyclerWidth);
            if (null == subItem) {
                continue;
            }
            // Keys follow the source index, so skipped null entries leave gaps: for [a, null, b]
            // the map holds keys 0 and 2.
            subItems.put(i, subItem);
        }
        return subItems;
    }

    private FeedCardDataHelper buildFollowItem(Feed item, int recyclerViewWidth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {item, new Integer(recyclerViewWidth)}, this, quickRedirect, false, 66866);
        if (proxy.isSupported) {
            return (FeedCardDataHelper) proxy.result;
        }
        // Going through the constructor means a child's own follow list is expanded too, recursing
        // until a feed has no followers.
        return item != null ? new FeedCardDataHelper(item, recyclerViewWidth) : null;
    }

    private void loadCoverImage(Feed feed, int descWidth, float ratio) {
        if (PatchProxy.proxy(new Object[]{feed, new Integer(descWidth), new Float(ratio)}, this, quickRedirect, false, 66868).isSupported) {
            return;
        }
        ImageList imageList = feed.getCoverList();
        if (imageList != null && imageList.size() > 0) {
            coverImage = ImageHelper.buildImageResult(imageList.getDefault(), descWidth, ratio, ratio).imageInfo;
        }
    }
    
    private void initLogParams(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, quickRedirect, false, 66865).isSupported) {
            return;
        }
        String logPb = feed.getLogpb();
        String pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
        // Log params carry the display URL, the feed's log_pb string and the detail page type
        // derived from the feed type.
        logParams = LogParams.create()
                .put("uri", displayUrl)
                .put("log_pb", logPb)
                .put("page_detail_type", pageDetailType);
    }
}
