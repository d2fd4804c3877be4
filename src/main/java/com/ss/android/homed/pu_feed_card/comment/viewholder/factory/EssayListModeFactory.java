/*
 * Maps view types of the essay list mode to text-only comment holders, handling just two of the
 * five shared TYPE_ constants. Each unpatched call returns a newly built holder.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.viewholder.BaseCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentErrorViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.SimpleDetailListOnlyTextCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.SimpleDetailOnlyTextCommentViewHolder;

public class EssayListModeFactory {
    public static ChangeQuickRedirect patchRedirect;

    public EssayListModeFactory() {
    }

    public static BaseCommentViewHolder createViewHolder(int viewType, ViewGroup parent, CommentActionListener commentActionListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, commentActionListener}, null, patchRedirect, true, 66294);
        if (!proxyResult.isSupported) {
            // TYPE_COMMENT (1) gives the list-style text holder and TYPE_TAIL (4) the detail-style
            // one; TITLE, EMPTY and TAIL_COMMENT (2, 3, 5) have no branch here and get an error
            // holder.
            return viewType == CommentViewHolderFactory.TYPE_COMMENT ? new SimpleDetailListOnlyTextCommentViewHolder(parent, commentActionListener) : viewType == CommentViewHolderFactory.TYPE_TAIL ? new SimpleDetailOnlyTextCommentViewHolder(parent, commentActionListener) : new CommentErrorViewHolder(parent, commentActionListener);
        }
        return (BaseCommentViewHolder) proxyResult.result;
    }
}
