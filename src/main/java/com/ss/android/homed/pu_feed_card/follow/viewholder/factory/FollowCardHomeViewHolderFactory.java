/*
 * Selects the home-scene holder by a chain of equality tests, each returning at once, with
 * ErrorViewHolder for any code not listed. Codes 2, 3 and 4 are also mapped by the follow factory,
 * but to its 4Follow classes, so the same code renders with a different holder in each scene. Code
 * 5 is mapped only here. No isAuthor flag or config Bundle reaches any home holder.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardArticleViewHolder4Home;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardAuthorGroupViewHolder4Home;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardSpecialGroupViewHolder4Home;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Home;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTopicGroupViewHolder4Home;

/**
 * Maps card types for the home scene: 2, 3 and 5 are group cards built without showType, while 1 and 4
 * pass it on.
 */
public class FollowCardHomeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createHomeViewHolder(boolean isDarkTheme, int viewType, int showType, ViewGroup parent, int itemWidth, FollowActionListener listener) {
        // When the patch dispatch reports the call as handled, its result is cast and returned and
        // none of the tests below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isDarkTheme ? (byte) 1 : 0), new Integer(viewType), new Integer(showType), parent, new Integer(itemWidth), listener}, null, changeQuickRedirect, true, 68309);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Example: viewType 5 fails the tests for 2 and 3 and builds
        // FollowCardSpecialGroupViewHolder4Home from parent, isDarkTheme, itemWidth and listener.
        if (viewType == 2) {
            return new FollowCardAuthorGroupViewHolder4Home(parent, isDarkTheme, itemWidth, listener);
        }
        if (viewType == 3) {
            return new FollowCardTopicGroupViewHolder4Home(parent, isDarkTheme, itemWidth, listener);
        }
        if (viewType == 5) {
            return new FollowCardSpecialGroupViewHolder4Home(parent, isDarkTheme, itemWidth, listener);
        }
        // The article card's view type is 6 (FollowFeedAdapter gives feed type 1 view type 6).
        if (viewType == 6) {
            return new FollowCardArticleViewHolder4Home(parent, isDarkTheme, showType, itemWidth, listener);
        }
        // Code 4 is tested after 6; each test is an exact match, so their order does not affect
        // the result.
        if (viewType == 4) {
            return new FollowCardTextViewHolder4Home(parent, isDarkTheme, showType, itemWidth, listener);
        }
        // Types such as 7 to 10, which other scenes support, give ErrorViewHolder here.
        return new ErrorViewHolder(parent);
    }
}
