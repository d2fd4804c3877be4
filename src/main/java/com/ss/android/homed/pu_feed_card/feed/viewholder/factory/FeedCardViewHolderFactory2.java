/*
 * Maps an integer view type to a newly built main-feed card view holder, so a list adapter can
 * create rows on demand. The single static method first offers the call to PatchProxy and returns
 * that result when it is marked supported. Otherwise it compares the view type with the constants
 * on FeedCardViewHolderFactory and builds the matching holder.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.viewholder.BaseFeedCardViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardArticleViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCaseImageGatherViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSpecialViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTextViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTopicViewHolder4Feed;

/**
 * 描述：根据viewType，得到FeedCardViewHolder的工厂类
 */

public class FeedCardViewHolderFactory2 {

    /**
     * Static hook passed to PatchProxy.proxy on each call; it is the only state this class holds.
     */
    public static ChangeQuickRedirect quickRedirect;

    public static BaseFeedCardViewHolder createViewHolder(boolean isViewPool, int viewType, ViewGroup parent, int logType, FeedCardActionListener listener) {
        // The boolean is boxed as a Byte of 1 or 0 and passed with the other arguments in
        // declaration order; a supported result replaces the whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isViewPool ? (byte) 1 : (byte) 0), new Integer(viewType), parent, new Integer(logType), listener}, (Object) null, quickRedirect, true, 67265);
        if (proxyResult.isSupported) {
            return (BaseFeedCardViewHolder) proxyResult.result;
        }
        if (viewType == FeedCardViewHolderFactory.ARTICLE) {
            return new FeedCardArticleViewHolder4Feed(parent, isViewPool, logType, listener);
        } else if (viewType == FeedCardViewHolderFactory.TOPIC) {
            return new FeedCardTopicViewHolder4Feed(parent, isViewPool, logType, listener);
        } else if (viewType == FeedCardViewHolderFactory.SPECIAL) {
            return new FeedCardSpecialViewHolder4Feed(parent, isViewPool, logType, listener);
        } else if (viewType == FeedCardViewHolderFactory.TEXT) {
            return new FeedCardTextViewHolder4Feed(parent, isViewPool, logType, listener);
        } else if (viewType == FeedCardViewHolderFactory.CASE_IMAGE_GATHER) {
            return new FeedCardCaseImageGatherViewHolder4Feed(parent, isViewPool, logType, listener);
        } else {
            // Any view type without a branch gets an ErrorViewHolder. That holder receives only
            // the parent, so isViewPool, logType and listener are dropped.
            return new ErrorViewHolder(parent);
        }
    }
}
