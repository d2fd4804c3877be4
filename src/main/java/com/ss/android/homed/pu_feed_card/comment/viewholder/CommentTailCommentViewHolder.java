package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.List;

/**
 * The "write a comment" row at the end of the comments; a tap starts a new comment.
 */
public class CommentTailCommentViewHolder extends BaseCommentViewHolder {

    public CommentTailCommentViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.comment_tail_comment_item, listener);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        itemView.setOnClickListener(new CommentTailCommentViewHolder$1(this));
    }
}
