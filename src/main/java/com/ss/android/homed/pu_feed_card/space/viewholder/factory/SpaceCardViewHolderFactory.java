/*
 * Chooses a space card view holder from a page name and a uid: a uid equal to "dark" sets the dark
 * flag, and the page "my_home" hands the remaining values to SpaceCardEssayViewHolderFactory,
 * while every other page gets an ErrorViewHolder.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder.factory;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.space.adapter.CardActionListener;
import com.ss.android.homed.pu_feed_card.space.viewholder.BaseSpaceCardViewHolder;
import com.ss.android.homed.pu_feed_card.space.viewholder.ErrorViewHolder;

public class SpaceCardViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static BaseSpaceCardViewHolder createSpaceCardViewHolder(String page, String uid, int viewType, boolean isCardFrame,
                                                                    int spanCount, ViewGroup parent, int spacing, CardActionListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{page, uid, viewType, new Byte(isCardFrame ? (byte) 1 : (byte) 0), spanCount, parent, spacing, listener}, null, patchRedirect, true, 68437);
        if (proxyResult.isSupported) {
            return (BaseSpaceCardViewHolder) proxyResult.result;
        }
        // TextUtils.equals accepts null, so a null uid simply yields false here instead of
        // throwing.
        boolean isDark = TextUtils.equals(uid, "dark");
        // A null or unknown page also compares false and ends at the error holder.
        if (TextUtils.equals("my_home", page)) {
            // The essay factory then chooses between its MyHome holder and an error holder, based
            // on the integer it receives in its view type slot.
            return SpaceCardEssayViewHolderFactory.createEssayViewHolder(isDark, spanCount, viewType,
                    isCardFrame, parent, spacing, listener);
        }
        return new ErrorViewHolder(parent);
    }
}
