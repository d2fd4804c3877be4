/*
 * Picks the card view holder for a circle feed item in two steps: the source string chooses one of
 * three per-page factories, and that factory chooses a holder class by displayType. The theme
 * string is reduced here to a dark-style flag, so the per-page factories only receive a boolean. A
 * source that matches none of the three, like an unknown displayType further down, yields an
 * ErrorViewHolder built on the same parent.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder.factory;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.viewholder.BaseCircleArticleCardViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ErrorViewHolder;

public class CardViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static BaseCircleArticleCardViewHolder createViewHolder(String from, String theme, int displayType, ViewGroup parent, int invoker, CircleCardCallback callback) {
        // When PatchProxy reports the call as supported, its result is returned and the selection
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, theme, Integer.valueOf(displayType), parent, Integer.valueOf(invoker), callback}, null, quickRedirect, true, 66112);
        if (result.isSupported) {
            return (BaseCircleArticleCardViewHolder) result.result;
        }
        // Only an exact "dark" theme turns dark style on; null or any other value gives false.
        boolean isDarkStyle = TextUtils.equals(theme, "dark");
        BaseCircleArticleCardViewHolder viewHolder;
        // Compares by content, so an equal string built at runtime matches as an interned literal
        // does.
        if (TextUtils.equals("circle", from)) {
            viewHolder = CircleCardViewHolderFactory.createViewHolder(isDarkStyle, displayType, parent, invoker, callback);
        } else if (TextUtils.equals("circle_detail", from)) {
            viewHolder = CircleDetailCardViewHolderFactory.createViewHolder(isDarkStyle, displayType, parent, invoker, callback);
        } else if (TextUtils.equals("circle_detail_top", from)) {
            viewHolder = CircleDetailTopCardViewHolderFactory.createViewHolder(isDarkStyle, displayType, parent, invoker, callback);
        } else {
            viewHolder = new ErrorViewHolder(parent);
        }
        return viewHolder;
    }

}
