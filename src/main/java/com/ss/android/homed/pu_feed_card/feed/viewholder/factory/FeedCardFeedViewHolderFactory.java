/*
 * Builds the view holder for one main-feed card by matching cardType against
 * FeedCardViewHolderFactory's constants; it is reached when the category is "feed". It covers more
 * types than the favorite factory, including servant variants where several type values share one
 * holder. It has no branch for SINGLE_IMAGE or DECORATION_COVER, so those types fall to
 * ErrorViewHolder. Only two holder kinds receive the Fragment: the ad-web card and the second
 * servant card. The other holders get just parent, padding and listener, and some also get the
 * dark flag.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder.factory;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.viewholder.BaseFeedCardViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardAdWeb4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardArticleViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardAvoidTrapViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCaseImageGatherViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCircleViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardCommentViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardDecorationNodeViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardDecorationStageViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardHomeCommentReplyViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardMoreViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardPictureCollectionViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardRecViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSecondRefreshViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardServant1ViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardServant2ViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSimpleImageViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSpecialViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSubjectViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTextViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardThreeDCaseViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTopicViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardWordViewHolder4Feed;

public class FeedCardFeedViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called from FeedCardViewHolderFactory.createViewHolder. Each call returns a new holder and
     * keeps no state between calls. The same listener instance is handed to whichever holder is
     * built.
     */
    public static BaseFeedCardViewHolder createFeedViewHolder(boolean isDark, int cardType, ViewGroup parent, int cardTopPadding,
                                                              final FeedCardActionListener listener, Fragment fragment) {
        // All six arguments are boxed for PatchProxy, with isDark as Byte 1 or 0. A supported
        // result is cast and returned before any type is matched.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0),
                new Integer(cardType), parent, new Integer(cardTopPadding),
                listener, fragment}, null, changeQuickRedirect, true, 67264);
        if (patchProxyResult.isSupported) {
            return (BaseFeedCardViewHolder) patchProxyResult.result;
        }

        // The chain uses if-else because the constants are assigned at class initialization and
        // cannot be switch labels. The constants are all distinct, so each value matches at most
        // one branch.
        if (cardType == FeedCardViewHolderFactory.ARTICLE) {                    // 文章
            return new FeedCardArticleViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.TOPIC) {               // 话题
            return new FeedCardTopicViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SPECIAL) {             // 专题
            return new FeedCardSpecialViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.TEXT) {                // 文字
            return new FeedCardTextViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.WORD) {                // 单词
            return new FeedCardWordViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.MORE) {                // 更多
            return new FeedCardMoreViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.REC) {                 // 推荐
            // Not every holder takes the dark flag. REC (7) gets only parent, padding and
            // listener, as do DECORATION_NODE, PICTURE_COLLECTION, COMMENT and every type from
            // SECOND_REFRESH on. CIRCLE, DECORATION_STAGE and CASE_IMAGE_GATHER still receive
            // isDark.
            return new FeedCardRecViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.CIRCLE) {              // 圈子
            return new FeedCardCircleViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.DECORATION_STAGE) {     // 装修阶段
            return new FeedCardDecorationStageViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.DECORATION_NODE) {     // 装修节点
            return new FeedCardDecorationNodeViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.PICTURE_COLLECTION) {     // 图集
            return new FeedCardPictureCollectionViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.CASE_IMAGE_GATHER) {     // 案例图集
            return new FeedCardCaseImageGatherViewHolder4Feed(parent, isDark, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.COMMENT) {     //评论
            return new FeedCardCommentViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SECOND_REFRESH) {      //二刷推荐卡片
            return new FeedCardSecondRefreshViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.AVOID_TRAP) {         //避坑指南
            return new FeedCardAvoidTrapViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.THREE_D_CASE) {     // 3D案例图
            return new FeedCardThreeDCaseViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.AD_WEB) {      // 广告卡片
            // AD_WEB (19) is one of the two type groups that receive the Fragment.
            return new FeedCardAdWeb4Feed(parent, cardTopPadding, listener, fragment);
        } else if (cardType == FeedCardViewHolderFactory.SIMPLE_IMAGE) {     // 简单图片卡片
            return new FeedCardSimpleImageViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SERVANT_1_FIRST || cardType == FeedCardViewHolderFactory.SERVANT_1_SECOND) {
            return new FeedCardServant1ViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SERVANT_2_FIRST || cardType == FeedCardViewHolderFactory.SERVANT_2_SECOND
                || cardType == FeedCardViewHolderFactory.SERVANT_2_THIRD) {
            return new FeedCardServant2ViewHolder4Feed(parent, cardTopPadding, listener, fragment);
        } else if (cardType == FeedCardViewHolderFactory.HOME_COMMENT_REPLY) {      // 回复评论卡片
            return new FeedCardHomeCommentReplyViewHolder4Feed(parent, cardTopPadding, listener);
        } else if (cardType == FeedCardViewHolderFactory.SUBJECT) {      // 专题卡片
            return new FeedCardSubjectViewHolder4Feed(parent, cardTopPadding, listener);
        }

        // Reached for any unmatched value: 8 (SINGLE_IMAGE), 11 (DECORATION_COVER), or anything
        // outside 1 to 27, such as 0 or a negative number.
        return new ErrorViewHolder(parent);
    }

}
