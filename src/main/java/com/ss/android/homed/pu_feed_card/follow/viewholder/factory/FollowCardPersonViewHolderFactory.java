/*
 * Builds the holder for a person-scene card. It is the only factory here that forwards the config
 * Bundle, and it passes isAuthor to every holder it creates. Codes 9 and 7 share the essay holder,
 * 6 and 10 share the image-text holder, 8 builds the video holder, and any other code gives
 * ErrorViewHolder.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.factory;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardEssayViewHolder4Person;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardVideoViewHolder4Person;

public class FollowCardPersonViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createPersonViewHolder(boolean isDarkTheme, int viewType, int showType, boolean isAuthor, ViewGroup parent, int itemWidth, FollowActionListener listener, Bundle config) {
        // Both booleans are boxed as Byte 1 or 0 for the patch dispatch. A handled patch result is
        // returned as the holder instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isDarkTheme ? (byte) 1 : 0), new Integer(viewType), new Integer(showType), new Byte(isAuthor ? (byte) 1 : 0), parent, new Integer(itemWidth), listener, config}, null, changeQuickRedirect, true, 68310);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        if (viewType == 9 || viewType == 7) {
            return new FollowCardEssayViewHolder4Person(parent, isDarkTheme, showType, isAuthor, itemWidth, listener, config);
        }
        if (viewType == 6) {
            return new FollowCardImageTextViewHolder4Person(parent, isDarkTheme, showType, isAuthor, itemWidth, listener, config);
        }
        if (viewType == 8) {
            return new FollowCardVideoViewHolder4Person(parent, isDarkTheme, showType, isAuthor, itemWidth, listener, config);
        }
        if (viewType == 10) {
            return new FollowCardImageTextViewHolder4Person(parent, isDarkTheme, showType, isAuthor, itemWidth, listener, config);
        }
        // Codes 2, 3, 4, 5 and 11, which other scenes map, reach this error holder in the person
        // scene.
        return new ErrorViewHolder(parent);
    }
}
