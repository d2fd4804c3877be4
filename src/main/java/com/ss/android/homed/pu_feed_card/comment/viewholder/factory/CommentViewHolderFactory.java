/*
 * Chooses a comment view holder by list mode and view type: createViewHolder routes a mode string
 * to one of three mode factories, and each of those compares viewType against the TYPE_ constants
 * declared here.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder.factory;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.viewholder.BaseCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentErrorViewHolder;

public class CommentViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts at 0; each constant below pre-increments it during static initialization, in
     * declaration order.
     */
    private static int typeCounter;
    /**
     * Values follow declaration order: COMMENT 1, TITLE 2, EMPTY 3, TAIL 4, TAIL_COMMENT 5; moving
     * or inserting a line renumbers those after it, and a type appended last would get 6.
     */
    public static final int TYPE_COMMENT = ++typeCounter;
    public static final int TYPE_TITLE = ++typeCounter;
    public static final int TYPE_EMPTY = ++typeCounter;
    public static final int TYPE_TAIL = ++typeCounter;
    public static final int TYPE_TAIL_COMMENT = ++typeCounter;

    // Picks the mode-specific factory; unknown modes get an error holder.
    public static BaseCommentViewHolder createViewHolder(String mode, int viewType, ViewGroup parent, CommentActionListener commentActionListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, new Integer(viewType), parent, commentActionListener}, null, patchRedirect, true, 66292);
        if (!proxyResult.isSupported) {
            // TextUtils.equals accepts a null mode, which matches none of the three strings and
            // ends in the error holder; matching is exact and case-sensitive.
            return TextUtils.equals(mode, "mode_list") ? ListModeFactory.createViewHolder(viewType, parent, commentActionListener) : TextUtils.equals(mode, "mode_detail") ? DetailModeFactory.createViewHolder(viewType, parent, commentActionListener) : TextUtils.equals(mode, "mode_essay_list") ? EssayListModeFactory.createViewHolder(viewType, parent, commentActionListener) : new CommentErrorViewHolder(parent, commentActionListener);
        }
        return (BaseCommentViewHolder) proxyResult.result;
    }
}
