/*
 * Picks the view holder for an essay space card: a viewType of 1 builds a
 * SpaceCardEssayViewHolder4MyHome from the dark flag, span count, frame flag, spacing and
 * listener, and any other value yields an ErrorViewHolder for the same parent.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.space.adapter.CardActionListener;
import com.ss.android.homed.pu_feed_card.space.viewholder.BaseSpaceCardViewHolder;
import com.ss.android.homed.pu_feed_card.space.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.space.viewholder.SpaceCardEssayViewHolder4MyHome;

public class SpaceCardEssayViewHolderFactory {
    /**
     * Static redirect handle passed to PatchProxy.proxy; when the proxy reports its result as
     * supported, that result is returned in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static BaseSpaceCardViewHolder createEssayViewHolder(boolean isDark, int viewType, int spanCount, boolean isCardFrame,
                                                                ViewGroup parent, int spacing, CardActionListener listener) {
        // Both booleans are boxed as Byte objects holding 1 or 0 before being placed in the
        // argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0), viewType, spanCount, new Byte(isCardFrame ? (byte) 1 : (byte) 0), parent, spacing, listener}, null, patchRedirect, true, 68438);
        if (proxyResult.isSupported) {
            return (BaseSpaceCardViewHolder) proxyResult.result;
        }
        // Only 1 is recognised: a viewType of 1 gives the MyHome essay holder, while 0 or 2 fall
        // through to the error holder.
        if (viewType == 1) {
            return new SpaceCardEssayViewHolder4MyHome(parent, isDark, spanCount, isCardFrame, spacing, listener);
        }
        return new ErrorViewHolder(parent);
    }
}
