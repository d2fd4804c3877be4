/*
 * Chooses the view holder for a card in the company design-case list. Card types 6 through 10 each
 * get a FollowCardArticleViewHolder4Company built from all the given arguments, and every other
 * type gets an ErrorViewHolder attached to the parent.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.designcase.viewholder.FollowCardArticleViewHolder4Company;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.ErrorViewHolder;

public class CardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseFollowCardViewHolder create(boolean shouLike, int cardType, int secondTabType, boolean isFollowTab, ViewGroup parent, int positionInTab, FollowActionListener onActionListener) {
        // The booleans are boxed as a Byte of 1 or 0 for the redirect's argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(shouLike ? (byte) 1 : (byte) 0), new Integer(cardType), new Integer(secondTabType), new Byte(isFollowTab ? (byte) 1 : (byte) 0), parent, new Integer(positionInTab), onActionListener}, null, changeQuickRedirect, true, 51457);
        if (proxy.isSupported) return (BaseFollowCardViewHolder) proxy.result;

        // card types shown as article cards; anything else gets the error holder
        switch (cardType) {
            case 9:
            case 6:
            case 7:
            case 8:
            case 10:
                return new FollowCardArticleViewHolder4Company(parent, shouLike, secondTabType, isFollowTab, positionInTab, onActionListener);

            // Unknown types such as 0 or 11 still yield a holder, so this switch never returns
            // null.
            default:
                return new ErrorViewHolder(parent);

        }

    }
}
