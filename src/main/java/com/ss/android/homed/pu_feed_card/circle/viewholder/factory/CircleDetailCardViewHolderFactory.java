/*
 * Maps a displayType to the card view holder for the circle detail page, using the detail-specific
 * holder classes with the same flag, invoker and callback arguments. The mapping mirrors the
 * circle page's, except that it has no branch for type 6. A supported PatchProxy result is
 * returned instead of running the mapping.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.viewholder.BaseCircleArticleCardViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.EssayCardViewHolder4CircleDetail;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4CircleDetail;
import com.ss.android.homed.pu_feed_card.circle.viewholder.VideoCardViewHolder4CircleDetail;

public class CircleDetailCardViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static BaseCircleArticleCardViewHolder createViewHolder(boolean isDarkStyle, int displayType, ViewGroup parent, int invoker, CircleCardCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isDarkStyle ? (byte) 1 : (byte) 0), Integer.valueOf(displayType), parent, Integer.valueOf(invoker), callback}, null, quickRedirect, true, 66114);
        if (result.isSupported) {
            return (BaseCircleArticleCardViewHolder) result.result;
        }
        BaseCircleArticleCardViewHolder viewHolder;
        // Types 1 and 5 both build the image-text holder, and types 2 and 4 both build the essay
        // holder, so displayType 2 yields an EssayCardViewHolder4CircleDetail.
        if (1 == displayType) {
            viewHolder = new ImageTextCardViewHolder4CircleDetail(parent, isDarkStyle, invoker, callback);
        } else if (3 == displayType) {
            viewHolder = new VideoCardViewHolder4CircleDetail(parent, isDarkStyle, invoker, callback);
        } else if (4 == displayType || 2 == displayType) {
            viewHolder = new EssayCardViewHolder4CircleDetail(parent, isDarkStyle, invoker, callback);
        } else if (5 == displayType) {
            viewHolder = new ImageTextCardViewHolder4CircleDetail(parent, isDarkStyle, invoker, callback);
        } else {
            // Every other value, 6 included, falls through to an ErrorViewHolder, which receives
            // only the parent.
            viewHolder = new ErrorViewHolder(parent);
        }
        return viewHolder;
    }

}
