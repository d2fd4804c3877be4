/*
 * Builds view holders for the selection list. Only the ARTICLE view type from
 * FeedCardViewHolderFactory gets a real holder, FeedCardArticleViewHolder4Selection, and a
 * supported PatchProxy result is returned before that check.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.viewholder.BaseFeedCardViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardArticleViewHolder4Selection;

/**
 * 描述：根据viewType，得到FeedCardViewHolder的工厂类
 */

public class SelectionCardViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static BaseFeedCardViewHolder createViewHolder(boolean isViewPool, int viewType, ViewGroup parent, int logType, FeedCardActionListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isViewPool ? (byte) 1 : (byte) 0), new Integer(viewType), parent, new Integer(logType), listener}, (Object) null, quickRedirect, true, 67266);
        if (proxyResult.isSupported) {
            return (BaseFeedCardViewHolder) proxyResult.result;
        }
        // Uses the same ARTICLE constant as the main feed factory, so the same view type number
        // picks the selection variant here; every other type falls to ErrorViewHolder, which takes
        // only the parent.
        if (viewType == FeedCardViewHolderFactory.ARTICLE) {
            return new FeedCardArticleViewHolder4Selection(parent, isViewPool, logType, listener);
        } else {
            return new ErrorViewHolder(parent);
        }
    }
}
