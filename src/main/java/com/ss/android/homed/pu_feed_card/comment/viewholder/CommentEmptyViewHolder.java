package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;

/**
 * The row shown when a content has no comments yet.
 */
public class CommentEmptyViewHolder extends BaseCommentViewHolder {

    public CommentEmptyViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.item_comment_empty_view, listener);
    }
}
