/*
 * Base viewholder that inflates a given layout into a new item view and keeps the position and
 * callback for subclasses to use.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;

import java.util.List;

public class BaseCircleArticleCardViewHolder extends VBaseViewHolder {

    protected int position;

    protected CircleCardCallback actionListener;

    public BaseCircleArticleCardViewHolder(final ViewGroup parent, int layout, int position, final CircleCardCallback actionListener) {
        // Inflating with attachToRoot false leaves adding the view to the RecyclerView; parent
        // supplies the context and layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        this.actionListener = actionListener;
        this.position = position;
    }

    /**
     * Does nothing by default; subclasses override it to fill their views.
     */
    public void bindData(int position, FeedDataSource dataSource, List<Object> payloads) {
    }
}
