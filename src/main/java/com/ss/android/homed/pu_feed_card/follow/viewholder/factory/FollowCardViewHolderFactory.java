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

/**
 * Picks a follow-feed card view holder from a scene string and a card type; any scene or type
 * without a match yields an ErrorViewHolder, so this never returns null from its own branches.
 */
public class FollowCardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createCardViewHolder(String str, String str2, int i, boolean z, int i2, ViewGroup viewGroup, int i3, FollowActionListener followActionListener, Bundle bundle) {
        // When a patch is installed for this method, its result replaces the whole body below; the
        // boolean is boxed as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Integer(i), new Byte(z ? (byte) 1 : 0), new Integer(i2), viewGroup, new Integer(i3), followActionListener, bundle}, null, changeQuickRedirect, true, 68306);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Only the exact string "dark" turns on the dark style; null or any other theme string
        // gives false.
        boolean equals = TextUtils.equals(str2, "dark");
        // The scene is compared by content, so an equal string built at runtime matches these
        // literals just as an interned constant does.
        if (TextUtils.equals("follow", str)) {
            return FollowCardFollowViewHolderFactory.createFollowViewHolder(equals, i2, i, viewGroup, i3, followActionListener);
        }
        if (TextUtils.equals("person", str)) {
            return FollowCardPersonViewHolderFactory.createPersonViewHolder(equals, i2, i, z, viewGroup, i3, followActionListener, bundle);
        }
        if (TextUtils.equals("home", str)) {
            return FollowCardHomeViewHolderFactory.createHomeViewHolder(equals, i2, i, viewGroup, i3, followActionListener);
        }
        // "diary" is the last scene checked; unknown scenes, including null, get an
        // ErrorViewHolder bound to the given parent.
        return TextUtils.equals("diary", str) ? FollowCardDiaryViewHolderFactory.createDiaryViewHolder(equals, i2, i, z, viewGroup, i3, followActionListener) : new ErrorViewHolder(viewGroup);
    }
}
