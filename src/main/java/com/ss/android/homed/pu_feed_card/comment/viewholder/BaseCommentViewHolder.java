package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.List;

/**
 * A comment row: inflates its layout into the list and keeps the listener its clicks go to.
 */
public class BaseCommentViewHolder extends RecyclerView.ViewHolder {

    public CommentActionListener listener;

    public BaseCommentViewHolder(ViewGroup parent, int layoutId, CommentActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.listener = listener;
    }

    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
    }
}
