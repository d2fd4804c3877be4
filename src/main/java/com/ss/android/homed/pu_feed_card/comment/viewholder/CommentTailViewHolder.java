/*
 * Binds the see-all row. Each bind gives the item view a new click listener that reports
 * onTailClick(false) to the holder's listener.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.List;

/**
 * The "see all comments" row under the comments; a tap opens the full list.
 */
public class CommentTailViewHolder extends BaseCommentViewHolder {

    public CommentTailViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.comment_tail_item, listener);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        // Position, data and payloads are unused. Each bind replaces the previous click listener
        // rather than adding a second one.
        itemView.setOnClickListener(new CommentTailViewHolder$1(this));
    }
}
