package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;

/**
 * The row for a view type the list mode does not know: an empty row of no height.
 */
public class CommentErrorViewHolder extends BaseCommentViewHolder {

    public CommentErrorViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.comment_error_item, listener);
    }
}
