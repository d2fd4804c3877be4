/*
 * Shows the comment title, filling in the count from the data source on every bind. The text view
 * is looked up once, in the constructor.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.List;

/**
 * The title row above the comments, with the number of comments when there are any.
 */
public class CommentTitleOneViewHolder extends BaseCommentViewHolder {

    private final TextView titleText;

    public CommentTitleOneViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.comment_title_one_item, listener);
        titleText = itemView.findViewById(R.id.comment_title_text);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        // A null data source counts as zero.
        int count = dataSource == null ? 0 : dataSource.getHeaderCount();
        // A count of 3 shows "评论 3". Zero or a negative count shows the label with no number.
        titleText.setText(count > 0 ? "评论 " + count : "评论");
    }
}
