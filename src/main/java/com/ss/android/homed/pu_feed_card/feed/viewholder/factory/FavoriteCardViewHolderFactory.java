/*
 * Builds the view holder for one favorite-list card by matching cardType against the type
 * constants of FeedCardViewHolderFactory, which routes the "favorite" category here. Ten card
 * types have a holder. Any other value, including types the feed factory supports such as WORD,
 * yields an ErrorViewHolder. The dark flag reaches only the holders whose constructors take it.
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
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardDecorationCoverViewHolder4Favor;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardDecorationNodeViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardHomeCommentReplyViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSingleImageViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSpecialViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTextViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardThreeDCaseViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTopicViewHolder4Feed;

public class FavoriteCardViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called with isDark already derived from the theme string. No Fragment is accepted, so
     * holders that need one are never built here.
     */
    public static BaseFeedCardViewHolder createFavoriteViewHolder(boolean isDark, int cardType, ViewGroup parent, int cardTopPadding,
                                                                  FeedCardActionListener listener) {
        // Arguments are boxed for PatchProxy, with isDark passed as Byte 1 or 0. If the redirect
        // reports the call as supported, its result is cast and returned and no branch below runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0),
                new Integer(cardType), parent, new Integer(cardTopPadding),
                listener}, null, changeQuickRedirect, true, 67263);
        if (patchProxyResult.isSupported) {
            return (BaseFeedCardViewHolder) patchProxyResult.result;
        }

        // The type constants are set during class initialization and are not compile-time
        // constants, so they cannot be switch labels; that is why this is an if-else chain.
        // Example: cardType 8 equals SINGLE_IMAGE and builds a FeedCardSingleImageViewHolder4Feed.
        if (cardType == FeedCardViewHolderFactory.ARTICLE) {                    // 文章
            return new FeedCardArticleViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.TOPIC) {               // 话题
            return new FeedCardTopicViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SPECIAL) {             // 专题
            return new FeedCardSpecialViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.TEXT) {                // 文字
            return new FeedCardTextViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SINGLE_IMAGE) {        // 单图
            return new FeedCardSingleImageViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.DECORATION_COVER) {     // 装修封面
            return new FeedCardDecorationCoverViewHolder4Favor(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.DECORATION_NODE) {     // 装修节点
            // The DECORATION_NODE, THREE_D_CASE and HOME_COMMENT_REPLY holders take no dark flag,
            // so isDark is dropped for these three types.
            return new FeedCardDecorationNodeViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.THREE_D_CASE) {     // 3D案例图
            return new FeedCardThreeDCaseViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.CASE_IMAGE_GATHER) {     // 案例图集
            return new FeedCardCaseImageGatherViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.HOME_COMMENT_REPLY) {     // 回复评论
            return new FeedCardHomeCommentReplyViewHolder4Feed(parent, cardTopPadding, listener);
        }

        // Fallback for unmatched types, for example 5 (WORD) or 19 (AD_WEB), so an unknown type
        // still gets a holder instead of null.
        return new ErrorViewHolder(parent);
    }

}
