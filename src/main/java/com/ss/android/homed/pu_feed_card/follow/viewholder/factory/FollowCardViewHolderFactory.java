/*
 * Entry point that turns a scene string, a theme string and a view type into a card holder. It
 * resolves the theme to a dark flag, picks the scene-specific factory, and passes on only the
 * arguments that factory accepts. isAuthor reaches only the person and diary factories, and config
 * only the person factory. An unknown or null scene yields ErrorViewHolder whatever the viewType.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.factory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;

public class FollowCardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createCardViewHolder(String scene, String theme, int showType, boolean isAuthor, int viewType, ViewGroup parent, int itemWidth, FollowActionListener listener, Bundle config) {
        // showType, isAuthor and viewType are boxed for the patch dispatch. If a patch reports the
        // call as handled, its result is returned before the theme or scene is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scene, theme, new Integer(showType), new Byte(isAuthor ? (byte) 1 : 0), new Integer(viewType), parent, new Integer(itemWidth), listener, config}, null, changeQuickRedirect, true, 68306);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Only the exact, case-sensitive string "dark" sets the flag; null, "Dark" or any other
        // value leaves it false.
        boolean isDarkTheme = TextUtils.equals(theme, "dark");
        // The scene is compared by content, so an equal string built at runtime matches these
        // literals just as an interned constant does.
        if (TextUtils.equals("follow", scene)) {
            return FollowCardFollowViewHolderFactory.createFollowViewHolder(isDarkTheme, viewType, showType, parent, itemWidth, listener);
        }
        if (TextUtils.equals("person", scene)) {
            return FollowCardPersonViewHolderFactory.createPersonViewHolder(isDarkTheme, viewType, showType, isAuthor, parent, itemWidth, listener, config);
        }
        if (TextUtils.equals("home", scene)) {
            return FollowCardHomeViewHolderFactory.createHomeViewHolder(isDarkTheme, viewType, showType, parent, itemWidth, listener);
        }
        // A "diary" scene goes to the diary factory, and a scene matching none of the four names
        // falls back to an error holder. For example, scene "search" with viewType 9 returns
        // ErrorViewHolder.
        return TextUtils.equals("diary", scene) ? FollowCardDiaryViewHolderFactory.createDiaryViewHolder(isDarkTheme, viewType, showType, isAuthor, parent, itemWidth, listener) : new ErrorViewHolder(parent);
    }
}
