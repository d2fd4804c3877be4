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
 * Maps card types for the follow scene. Group cards (2, 3, 11) take no i2, while content cards (4,
 * 6 to 10) pass it on.
 */
public class FollowCardFollowViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createFollowViewHolder(boolean z, int i, int i2, ViewGroup viewGroup, int i3, FollowActionListener followActionListener) {
        // A patched result, if present, skips the type checks below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), viewGroup, new Integer(i3), followActionListener}, null, changeQuickRedirect, true, 68308);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        if (i == 2) {
            return new FollowCardAuthorGroupViewHolder4Follow(viewGroup, z, i3, followActionListener);
        }
        if (i == 3) {
            return new FollowCardTopicGroupViewHolder4Follow(viewGroup, z, i3, followActionListener);
        }
        // Types 9 and 7 share the essay card.
        if (i == 9 || i == 7) {
            return new FollowCardEssayViewHolder4Follow(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 6) {
            // Type 6 and type 10 further down both build the same image-text card; changing one
            // branch does not change the other.
            return new FollowCardImageTextViewHolder4Follow(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 8) {
            return new FollowCardVideoViewHolder4Follow(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 10) {
            return new FollowCardImageTextViewHolder4Follow(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 4) {
            // Type 4 is a text card, and it is the only text type in this scene.
            return new FollowCardTextViewHolder4Follow(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 11) {
            return new FollowCardCircleFriendGroupViewHolder4Follow(viewGroup, z, i3, followActionListener);
        }
        // Types not listed, including 1 and 5, which the home scene handles, end here.
        return new ErrorViewHolder(viewGroup);
    }
}
