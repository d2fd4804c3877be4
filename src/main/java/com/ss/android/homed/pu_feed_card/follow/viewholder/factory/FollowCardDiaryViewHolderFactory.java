package com.ss.android.homed.pu_feed_card.follow.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardEssayViewHolder4Diary;
import com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardVideoViewHolder4Diary;

/**
 * Maps card types for the diary scene; only types 9 and 8 are supported here.
 */
public class FollowCardDiaryViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createDiaryViewHolder(boolean z, int i, int i2, boolean z2, ViewGroup viewGroup, int i3, FollowActionListener followActionListener) {
        // A patched result, if present, is returned in place of the mapping below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Byte(z2 ? (byte) 1 : 0), viewGroup, new Integer(i3), followActionListener}, null, changeQuickRedirect, true, 68307);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Type 9 gives the essay card; the diary scene has no branch for type 7, unlike the follow
        // and person scenes.
        if (i == 9) {
            return new FollowCardEssayViewHolder4Diary(viewGroup, z, i2, z2, i3, followActionListener);
        }
        if (i == 8) {
            return new FollowCardVideoViewHolder4Diary(viewGroup, z, i2, z2, i3, followActionListener);
        }
        // Every other type, such as 6 or 10, falls back to ErrorViewHolder.
        return new ErrorViewHolder(viewGroup);
    }
}
