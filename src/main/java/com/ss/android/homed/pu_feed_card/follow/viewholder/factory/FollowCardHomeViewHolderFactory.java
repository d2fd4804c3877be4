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
 * Maps card types for the home scene: 2, 3 and 5 are group cards built without i2, while 1 and 4
 * pass it on.
 */
public class FollowCardHomeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder createHomeViewHolder(boolean z, int i, int i2, ViewGroup viewGroup, int i3, FollowActionListener followActionListener) {
        // A patched result, if present, is returned before any mapping.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), viewGroup, new Integer(i3), followActionListener}, null, changeQuickRedirect, true, 68309);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Type 2 reuses the follow scene's number for the author group card, but the card is built
        // by the Home variant, so the same type looks different per scene.
        if (i == 2) {
            return new FollowCardAuthorGroupViewHolder4Home(viewGroup, z, i3, followActionListener);
        }
        if (i == 3) {
            return new FollowCardTopicGroupViewHolder4Home(viewGroup, z, i3, followActionListener);
        }
        // Type 5 appears only in this scene.
        if (i == 5) {
            return new FollowCardSpecialGroupViewHolder4Home(viewGroup, z, i3, followActionListener);
        }
        // The article card's view type is 6 (FollowFeedAdapter gives feed type 1 view type 6).
        if (i == 6) {
            return new FollowCardArticleViewHolder4Home(viewGroup, z, i2, i3, followActionListener);
        }
        if (i == 4) {
            return new FollowCardTextViewHolder4Home(viewGroup, z, i2, i3, followActionListener);
        }
        // Types such as 7 to 10, which other scenes support, give ErrorViewHolder here.
        return new ErrorViewHolder(viewGroup);
    }
}
