/*
 * Defines the integer card types shared by the per-category holder factories and selects one of
 * those factories from a category string. The theme string is turned into a dark flag once here
 * and passed down. An unknown or null category falls back to an ErrorViewHolder.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder.factory;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.viewholder.BaseFeedCardViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.ErrorViewHolder;

public class FeedCardViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only while the class initializes, to number the type constants from 1. After the last
     * constant it holds 28.
     */
    private static int typeCounter = 1;

    /**
     * Each constant takes the next counter value in declaration order, so ARTICLE is 1 and SUBJECT
     * is 27. Inserting a constant in the middle renumbers every later one. Because these are not
     * compile-time constants, they cannot appear in switch labels.
     */
    public static final int ARTICLE = typeCounter++;                            // 文章
    public static final int TOPIC = typeCounter++;                              // 话题
    public static final int SPECIAL = typeCounter++;                            // 专题
    public static final int TEXT = typeCounter++;                               // 文字
    public static final int WORD = typeCounter++;                               // 单词卡片
    public static final int MORE = typeCounter++;                               // 更多
    public static final int REC = typeCounter++;                                // 推荐
    public static final int SINGLE_IMAGE = typeCounter++;                       // 单图卡片
    public static final int CIRCLE = typeCounter++;                             // 圈子
    public static final int DECORATION_STAGE = typeCounter++;                   // 装修阶段
    public static final int DECORATION_COVER = typeCounter++;                   // 装修封面
    public static final int DECORATION_NODE = typeCounter++;                    // 装修节点
    public static final int PICTURE_COLLECTION = typeCounter++;                 // 图集卡片
    public static final int THREE_D_CASE = typeCounter++;                       // 3D案例图
    public static final int COMMENT = typeCounter++;                            // 评论卡片
    public static final int CASE_IMAGE_GATHER = typeCounter++;                  // 案例图集卡片
    public static final int SECOND_REFRESH = typeCounter++;                     // 二刷推荐卡片
    public static final int AVOID_TRAP = typeCounter++;                         // 避坑指南
    public static final int AD_WEB = typeCounter++;                             // 广告
    public static final int SIMPLE_IMAGE = typeCounter++;                       // 简单图片
    /**
     * The servant types come in groups of two and three. The feed factory maps each group onto a
     * single holder class.
     */
    public static final int SERVANT_1_FIRST = typeCounter++;
    public static final int SERVANT_1_SECOND = typeCounter++;
    public static final int SERVANT_2_FIRST = typeCounter++;
    public static final int SERVANT_2_SECOND = typeCounter++;
    public static final int SERVANT_2_THIRD = typeCounter++;
    public static final int HOME_COMMENT_REPLY = typeCounter++;                        // 回复评论卡片
    public static final int SUBJECT = typeCounter++;                        // 专题卡片

    /**
     * Returns a holder for the given category, theme and type. The Fragment is forwarded only on
     * the "feed" path, and cardType is passed through unchanged to the chosen factory.
     */
    public static BaseFeedCardViewHolder createViewHolder(String cardCategory, String theme, int cardType, ViewGroup parent,
                                                          int cardTopPadding, final FeedCardActionListener listener, Fragment fragment) {
        // If PatchProxy reports a supported redirect for these boxed arguments, its result
        // replaces the whole dispatch below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cardCategory, theme, new Integer(cardType), parent,
                new Integer(cardTopPadding), listener, fragment}, null, changeQuickRedirect, true, 67262);
        if (patchProxyResult.isSupported) {
            return (BaseFeedCardViewHolder) patchProxyResult.result;
        }

        // TextUtils.equals handles null, so a null theme, or any theme other than exactly "dark",
        // selects the light variant.
        boolean isDarkTheme = TextUtils.equals(theme, "dark");

        // Putting the literal first keeps a null cardCategory from throwing; a null matches no
        // branch and yields an ErrorViewHolder. The match is case-sensitive, so "Feed" also falls
        // through.
        if ("feed".equals(cardCategory)) {
            return FeedCardFeedViewHolderFactory.createFeedViewHolder(isDarkTheme, cardType, parent, cardTopPadding, listener, fragment);
        } else if ("favorite".equals(cardCategory)) {
            return FavoriteCardViewHolderFactory.createFavoriteViewHolder(isDarkTheme, cardType, parent, cardTopPadding, listener);
        } else if ("recommend".equals(cardCategory)) {
            // The "recommend" and "selection" paths receive the dark flag but not the Fragment.
            return FeedCardViewHolderFactory2.createViewHolder(isDarkTheme, cardType, parent, cardTopPadding, listener);
        } else if ("selection".equals(cardCategory)) {
            return SelectionCardViewHolderFactory.createViewHolder(isDarkTheme, cardType, parent, cardTopPadding, listener);
        }

        // Reached for any category other than the four exact strings above.
        return new ErrorViewHolder(parent);
    }

}
