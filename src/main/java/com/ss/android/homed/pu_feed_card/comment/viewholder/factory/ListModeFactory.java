/*
 * Builds holders for the plain list mode, where only comment rows have a real holder.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder.factory;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.viewholder.BaseCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentErrorViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder;

public class ListModeFactory {
    public static ChangeQuickRedirect patchRedirect;

    public ListModeFactory() {
    }

    public static BaseCommentViewHolder createViewHolder(int viewType, ViewGroup parent, CommentActionListener commentActionListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, commentActionListener}, null, patchRedirect, true, 66295);
        // Without a supported proxy result, TYPE_COMMENT (1) yields a CommentViewHolder and any
        // other value, title and tail types included, yields a CommentErrorViewHolder; otherwise
        // the proxy's result is cast and returned.
        return !proxyResult.isSupported ? viewType == CommentViewHolderFactory.TYPE_COMMENT ? new CommentViewHolder(parent, commentActionListener) : new CommentErrorViewHolder(parent, commentActionListener) : (BaseCommentViewHolder) proxyResult.result;
    }
}
