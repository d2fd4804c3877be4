/*
 * Feeds one comment's replies into a RecyclerView. setData swaps in a CommentDataHelper and
 * redraws every row, and getItemCount reads the helper's size. Each bind hands the helper and the
 * row index to the holder. Every holder shares the one listener given to the constructor.
 */
package com.ss.android.homed.pu_feed_card.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pu_feed_card.comment.data.impl.CommentDataHelper;
import com.ss.android.homed.pu_feed_card.comment.viewholder.BaseCommentViewHolder;
import com.ss.android.homed.pu_feed_card.comment.viewholder.ReplyCommentViewHolder;

import java.util.List;

/**
 * The nested list of replies under one comment, one ReplyCommentViewHolder per reply.
 */
public class ReplyCommentListAdapter extends RecyclerView.Adapter<BaseCommentViewHolder> {

    private final CommentActionListener listener;
    /**
     * Null until setData is first called, and the list shows no rows until then.
     */
    private CommentDataHelper dataHelper;

    public ReplyCommentListAdapter(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setData(CommentDataHelper dataHelper) {
        this.dataHelper = dataHelper;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a ReplyCommentViewHolder.
        return new ReplyCommentViewHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCommentViewHolder holder, int position) {
        holder.bindData(position, dataHelper, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCommentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The helper is passed where the holder expects a CommentDataSource. RecyclerView passes
        // an empty payload list for a full bind and the queued payloads for a partial update.
        holder.bindData(position, dataHelper, payloads);
    }

    @Override
    public int getItemCount() {
        return dataHelper == null ? 0 : dataHelper.getItemCount();
    }
}
