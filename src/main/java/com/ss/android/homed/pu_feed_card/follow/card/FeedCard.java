/*
 * Wraps a Feed as a follow card. The constructor copies the display URL and title, builds log
 * parameters and a cover image, then turns the feed's follow list into a map of child cards. Each
 * child is a FeedCard built by the same constructor, so nested follow lists become nested maps.
 * Every private helper first asks PatchProxy and, when the call is reported as supported, returns
 * the proxy result instead of running its body.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.homed.pu_feed_card.follow.model.FeedCardData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public class FeedCard implements FeedCardData<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Feed feed;
    public ILogParams logParams;
    public String title;
    public ImageInfo coverImage;
    public String displayUrl;
    /**
     * Null when the feed has no follow list or an empty one; keys are positions in that list, so
     * they can skip numbers.
     */
    public HashMap<Integer, FeedCardData<Feed>> followItems;

    @Override
    public HashMap<Integer, FeedCardData<Feed>> getFollowItems() {
        return followItems;
    }

    public FeedCard(Feed feed, int groupSource, String diggText) {
        this.feed = feed;
                // displayUrl must be set before initLogParams, which reads this.displayUrl for the
                // uri entry; reordering would log a null uri.
                this.displayUrl = feed.getDisplayUrl();
                this.title = feed.getTitle();
                initLogParams(feed);
                // Width 450 and ratio 1.818, with the ratio passed as both ratio arguments of
                // buildImageHolder.
                loadCover(feed, 450, 1.818F);
                if (feed.getFollowList() != null) {
            followItems = buildFollowMap(feed.getFollowList(), groupSource);
        }
    }

    private FeedCard createItem(Feed feed, int groupSource) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feed, new Integer(groupSource)}, this, changeQuickRedirect2, false, 67408);
        if (proxy.isSupported) {
            return (FeedCard) proxy.result;
        }
        // A null feed yields null, since the constructor dereferences its feed at once; the child
        // gets an empty diggText.
        return feed != null ? new FeedCard(feed, groupSource, "") : null;
    }

    private HashMap<Integer, FeedCardData<Feed>> buildFollowMap(FeedList followList, int groupSource) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followList, new Integer(groupSource)}, this, changeQuickRedirect2, false, 67409);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<Integer, FeedCardData<Feed>> map = null;
        // A null or empty list returns null rather than an empty map.
        if (!(followList == null || followList.size() <= 0)) {
            map = new HashMap<>();
            for (int i = 0; i < followList.size(); i++) {
                Feed item = followList.get(i);
                // feed types 7 and 8 get no card here
                if (!(item.getFeedType() == 7 || item.getFeedType() == 8)) {
                    FeedCard feedItemData = createItem(item, groupSource);
                    if (feedItemData != null) {
                        // Key is the original index i, so skipped entries leave gaps: types [3, 7,
                        // 2] give keys 0 and 2.
                        map.put(Integer.valueOf(i), feedItemData);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDisplayUrl() {
        return this.displayUrl;
    }

    private void loadCover(Feed feed, int itemWidth, float imageRatio) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feed, new Integer(itemWidth), new Float(imageRatio)}, this, changeQuickRedirect2, false, 67410).isSupported) {
            return;
        }
        ImageList coverList = feed.getCoverList();
        // With no covers, coverImage stays null and getCoverImage returns null.
        if (coverList != null && coverList.size() > 0) {
            this.coverImage = FollowImageHelper.buildImageHolder(coverList.getDefault(), itemWidth, imageRatio, imageRatio).imageInfo;
        }
    }

    @Override
    public ImageInfo getCoverImage() {
        return this.coverImage;
    }

    private void initLogParams(Feed feed) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect2, false, 67407).isSupported) {
            String logPb = feed.getLogpb();
            String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
            // page_detail_type is derived from the feed type by ImageHelper; when PatchProxy takes
            // the call, logParams stays null.
            this.logParams = LogParams.create().put("uri", this.displayUrl).put("log_pb", logPb).put("page_detail_type", pageType);
        }
    }
}
