/*
 * Maps a displayType to the card view holder for the circle page. The dark-style flag, invoker and
 * callback are passed to the chosen holder unchanged. The boolean is boxed as a byte of 1 or 0 for
 * PatchProxy, and a supported result from PatchProxy is returned in place of the mapping.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.viewholder.BaseCircleArticleCardViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ErrorViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.EssayCardViewHolder4Circle;
import com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle;
import com.ss.android.homed.pu_feed_card.circle.viewholder.TopicGroupCardViewHolder4Circle;
import com.ss.android.homed.pu_feed_card.circle.viewholder.VideoCardViewHolder4Circle;

public class CircleCardViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static BaseCircleArticleCardViewHolder createViewHolder(boolean isDarkStyle, int displayType, ViewGroup parent, int invoker, CircleCardCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isDarkStyle ? (byte) 1 : (byte) 0), Integer.valueOf(displayType), parent, Integer.valueOf(invoker), callback}, null, quickRedirect, true, 66113);
        if (result.isSupported) {
            return (BaseCircleArticleCardViewHolder) result.result;
        }
        BaseCircleArticleCardViewHolder viewHolder;
        // Types 1 and 5 share the image-text holder, and types 2 and 4 share the essay holder; for
        // example, displayType 4 builds an EssayCardViewHolder4Circle.
        if (1 == displayType) {
            viewHolder = new ImageTextCardViewHolder4Circle(parent, isDarkStyle, invoker, callback);
        } else if (3 == displayType) {
            viewHolder = new VideoCardViewHolder4Circle(parent, isDarkStyle, invoker, callback);
        } else if (4 == displayType || 2 == displayType) {
            viewHolder = new EssayCardViewHolder4Circle(parent, isDarkStyle, invoker, callback);
        } else if (5 == displayType) {
            viewHolder = new ImageTextCardViewHolder4Circle(parent, isDarkStyle, invoker, callback);
        } else if (6 == displayType) {
            // Type 6 is handled only on this page; both circle-detail factories send it to the
            // error holder.
            viewHolder = new TopicGroupCardViewHolder4Circle(parent, isDarkStyle, invoker, callback);
        } else {
            // Any other value, including 0 and negative numbers, gets an ErrorViewHolder, so the
            // mapping itself never returns null.
            viewHolder = new ErrorViewHolder(parent);
        }
        return viewHolder;
    }

}
