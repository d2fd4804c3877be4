package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.List;

/**
 * The row shown when a content has no comments yet; a tap starts the first comment.
 */
public class CommentEmptyViewHolder extends BaseCommentViewHolder {

    public CommentEmptyViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.item_comment_empty_view, listener);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        itemView.setOnClickListener(new CommentEmptyViewHolder$1(this));
    }
}
