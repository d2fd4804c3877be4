/*
 * Builds the holder for a diary-scene card from its view type. Code 9 gives the diary essay
 * holder, 8 the diary video holder, and any other code an ErrorViewHolder, so an unknown type
 * still yields a holder rather than null.
 */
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

public class FollowCardDiaryViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * showType, isAuthor, itemWidth and listener pass unchanged to both diary holders.
     * FollowCardViewHolderFactory sets isDarkTheme to true only for the theme string "dark".
     */
    public static BaseFollowCardViewHolder createDiaryViewHolder(boolean isDarkTheme, int viewType, int showType, boolean isAuthor, ViewGroup parent, int itemWidth, FollowActionListener listener) {
        // Both booleans are boxed as Byte 1 or 0 for the patch dispatch. If a patch reports the
        // call as handled, its result is returned and no holder is built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isDarkTheme ? (byte) 1 : 0), new Integer(viewType), new Integer(showType), new Byte(isAuthor ? (byte) 1 : 0), parent, new Integer(itemWidth), listener}, null, changeQuickRedirect, true, 68307);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        if (viewType == 9) {
            return new FollowCardEssayViewHolder4Diary(parent, isDarkTheme, showType, isAuthor, itemWidth, listener);
        }
        if (viewType == 8) {
            return new FollowCardVideoViewHolder4Diary(parent, isDarkTheme, showType, isAuthor, itemWidth, listener);
        }
        return new ErrorViewHolder(parent);
    }
}
