/*
 * Wraps one Feed as a stage card. The constructor copies the feed's title, builds log parameters
 * from its log pb and feed type, and flattens its follow list into records of title, display URL
 * and item id. With a null feed every field stays null. getData returns the wrapped feed; because
 * StageFeedCard is implemented without a type argument, its return type is Object.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.StageFeedCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;

import java.util.ArrayList;
import java.util.Objects;

public class UIDecoStageFeedCard implements StageFeedCard {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These public fields are filled once by the constructor, and nothing in this class updates
     * them afterwards.
     */
    public Feed feed;
    public String title;
    public UIDecorateStagList stageList;
    public ILogParams logParams;

    public Feed getFeed() {
        return feed;
    }

    /**
     * stageList ends up null when the feed or its follow list is null, the list is empty or every
     * entry in it is null, so readers must handle null rather than an empty list.
     */
    public UIDecoStageFeedCard(Feed feed) {
        if (feed != null) {
            this.feed = feed;
            this.title = feed.getTitle();
            fillLogParams(feed);
            if (feed.getFollowList() != null) {
                this.stageList = buildStageList(feed.getFollowList());
            }
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public UIDecorateStagList getStageList() {
        return stageList;
    }

    /**
     * Copies title, display URL and item id from each non-null entry, in order, and returns null
     * instead of an empty list: for example [A, null, B] gives two items, while [null] gives null.
     */
    private UIDecorateStagList buildStageList(FeedList feeds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feeds}, this, changeQuickRedirect, false, 66815);
        if (result.isSupported) {
            return (UIDecorateStagList) result.result;
        }
        if (feeds == null || feeds.isEmpty()) {
            return null;
        }
        UIDecorateStagList list = new UIDecorateStagList();
        for (int i = 0; i < feeds.size(); i++) {
            Feed item = feeds.get(i);
            if (item != null) {
                DecorateStageItem stageItem = new DecorateStageItem();
                stageItem.title = item.getTitle();
                stageItem.displayUrl = item.getDisplayUrl();
                stageItem.itemId = item.getItemId();
                list.add(stageItem);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * Builds logParams with two keys: the feed's log pb under log_pb and, under page_detail_type,
     * the value ImageHelper.getDetailPageType returns for the feed type.
     */
    private void fillLogParams(Feed data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 66814).isSupported) {
            return;
        }
        if (data == null) return;
        String logPb = data.getLogpb();
        String pageDetailType = ImageHelper.getDetailPageType(data.getFeedType());
        logParams = LogParams.create()
                             .put("log_pb", logPb)
                             .put("page_detail_type", pageDetailType);
    }

    /**
     * A named ArrayList subclass that serves as the concrete stage list type in
     * StageFeedCard.getStageList.
     */
    public static class UIDecorateStagList extends ArrayList<DecorateStageItem>{}

    /**
     * Value record for one stage entry; equality covers all three fields.
     */
    public static class DecorateStageItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String displayUrl;
        public String title;
        public String itemId;

        /**
         * Uses getClass, so a subclass instance never equals a plain item, and Objects.equals, so
         * null fields match null. ArrayList.equals on two stage lists therefore compares their
         * entries field by field.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 66813);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DecorateStageItem that = (DecorateStageItem) o;
            return Objects.equals(displayUrl, that.displayUrl) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(itemId, that.itemId);
        }

        /**
         * Hashes the same three fields that equals compares, so equal items hash alike in
         * hash-based collections.
         */
        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66812);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(displayUrl, title, itemId);
        }
    }

    /**
     * Returns the same Feed as getFeed, or null when the constructor was given null.
     */
    @Override
    public Object getData() {
        return getFeed();
    }
}
