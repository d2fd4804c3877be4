/*
 * Builds the card view holder for the top area of the circle detail page. DisplayTypes 1 through 5
 * all use ArticleCardViewHolder4CircleDetailTop with the same dark-style flag, invoker and
 * callback. The type therefore only decides between that holder and ErrorViewHolder. As in the
 * sibling factories, a supported PatchProxy result is returned before any branch runs.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ArticleCardViewHolder4CircleDetailTop;
import com.ss.android.homed.pu_feed_card.circle.viewholder.BaseCircleArticleCardViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ErrorViewHolder;

public class CircleDetailTopCardViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static BaseCircleArticleCardViewHolder createViewHolder(boolean isDarkStyle, int displayType, ViewGroup parent, int invoker, CircleCardCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isDarkStyle ? (byte) 1 : (byte) 0), Integer.valueOf(displayType), parent, Integer.valueOf(invoker), callback}, null, quickRedirect, true, 66115);
        if (result.isSupported) {
            return (BaseCircleArticleCardViewHolder) result.result;
        }
        BaseCircleArticleCardViewHolder viewHolder;
        // All five branches build the same holder, so giving one type its own holder means editing
        // only that type's branch.
        if (1 == displayType) {
            viewHolder = new ArticleCardViewHolder4CircleDetailTop(parent, isDarkStyle, invoker, callback);
        } else if (2 == displayType) {
            viewHolder = new ArticleCardViewHolder4CircleDetailTop(parent, isDarkStyle, invoker, callback);
        } else if (3 == displayType) {
            viewHolder = new ArticleCardViewHolder4CircleDetailTop(parent, isDarkStyle, invoker, callback);
        } else if (4 == displayType) {
            viewHolder = new ArticleCardViewHolder4CircleDetailTop(parent, isDarkStyle, invoker, callback);
        } else if (5 == displayType) {
            viewHolder = new ArticleCardViewHolder4CircleDetailTop(parent, isDarkStyle, invoker, callback);
        } else {
            // A displayType of 0, 6, or anything else outside 1 to 5 gets an ErrorViewHolder.
            viewHolder = new ErrorViewHolder(parent);
        }
        return viewHolder;
    }

}
