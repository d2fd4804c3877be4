/*
 * Builds the holder for each row type of the detail-mode comment list, the only mode factory here
 * that handles all five TYPE_ constants. Each unpatched call constructs a new holder bound to the
 * given parent and listener.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.viewholder.BaseCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentEmptyViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentErrorViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentTailCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentTailViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentTitleOneViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.SimpleCommentViewHolder;

public class DetailModeFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds no state; callers use the static createViewHolder.
     */
    public DetailModeFactory() {
    }
 
    public static BaseCommentViewHolder createViewHolder(int viewType, ViewGroup parent, CommentActionListener commentActionListener) {
        // viewType is boxed to fit the Object[] handed to the proxy, and null is passed where
        // instance methods pass this.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, commentActionListener}, null, patchRedirect, true, 66293);
        if (!proxyResult.isSupported) {
            // Checks run COMMENT, EMPTY, TITLE, TAIL, TAIL_COMMENT; the constants are distinct, so
            // the order does not change the result. For example viewType 3 yields a
            // CommentEmptyViewHolder, while 0 or 6 falls through to CommentErrorViewHolder.
            return viewType == CommentViewHolderFactory.TYPE_COMMENT ? new SimpleCommentViewHolder(parent, commentActionListener) : viewType == CommentViewHolderFactory.TYPE_EMPTY ? new CommentEmptyViewHolder(parent, commentActionListener) : viewType == CommentViewHolderFactory.TYPE_TITLE ? new CommentTitleOneViewHolder(parent, commentActionListener) : viewType == CommentViewHolderFactory.TYPE_TAIL ? new CommentTailViewHolder(parent, commentActionListener) : viewType == CommentViewHolderFactory.TYPE_TAIL_COMMENT ? new CommentTailCommentViewHolder(parent, commentActionListener) : new CommentErrorViewHolder(parent, commentActionListener);
        }
        // The proxy's result is cast without a check, so it must be a BaseCommentViewHolder or a
        // ClassCastException follows.
        return (BaseCommentViewHolder) proxyResult.result;
    }
}
