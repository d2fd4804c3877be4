/*
 * Chooses the follow-scene holder class by testing viewType against fixed codes, falling back to
 * ErrorViewHolder for any unmatched code. Some codes share a class: 9 and 7 both build the essay
 * holder, and 6 and 10 both build the image-text holder, so changing either class affects both of
 * its codes. isAuthor and the config Bundle are not parameters here, so no follow holder receives
 * them. Codes 2, 3 and 4 are also mapped by the home factory, but to its 4Home classes.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardAuthorGroupViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardCircleFriendGroupViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTextViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.FollowCardTopicGroupViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardEssayViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Follow;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardVideoViewHolder4Follow;

/**
 * Maps card types for the follow scene. Group cards (2, 3, 11) take no showType, while content cards (4,
 * 6 to 10) pass it on.
 */
public class FollowCardFollowViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createFollowViewHolder(boolean isDarkTheme, int viewType, int showType, ViewGroup parent, int itemWidth, FollowActionListener listener) {
        // The booleans are boxed as Byte 1 or 0. A result from a patch that reports the call as
        // handled is cast to BaseFollowCardViewHolder and returned in place of the chain below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isDarkTheme ? (byte) 1 : 0), new Integer(viewType), new Integer(showType), parent, new Integer(itemWidth), listener}, null, changeQuickRedirect, true, 68308);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Each test is an exact match that returns at once, and no code appears twice, so
        // reordering the tests would not change results. Example: viewType 10 fails the first five
        // tests and matches the sixth, building FollowCardImageTextViewHolder4Follow with the
        // given showType.
        if (viewType == 2) {
            return new FollowCardAuthorGroupViewHolder4Follow(parent, isDarkTheme, itemWidth, listener);
        }
        if (viewType == 3) {
            return new FollowCardTopicGroupViewHolder4Follow(parent, isDarkTheme, itemWidth, listener);
        }
        if (viewType == 9 || viewType == 7) {
            return new FollowCardEssayViewHolder4Follow(parent, isDarkTheme, showType, itemWidth, listener);
        }
        if (viewType == 6) {
            return new FollowCardImageTextViewHolder4Follow(parent, isDarkTheme, showType, itemWidth, listener);
        }
        if (viewType == 8) {
            return new FollowCardVideoViewHolder4Follow(parent, isDarkTheme, showType, itemWidth, listener);
        }
        if (viewType == 10) {
            return new FollowCardImageTextViewHolder4Follow(parent, isDarkTheme, showType, itemWidth, listener);
        }
        if (viewType == 4) {
            return new FollowCardTextViewHolder4Follow(parent, isDarkTheme, showType, itemWidth, listener);
        }
        if (viewType == 11) {
            return new FollowCardCircleFriendGroupViewHolder4Follow(parent, isDarkTheme, itemWidth, listener);
        }
        // Code 5, which only the home factory maps, and any unknown code reach this fallback.
        return new ErrorViewHolder(parent);
    }
}
