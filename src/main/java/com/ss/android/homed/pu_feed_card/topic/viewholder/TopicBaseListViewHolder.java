/*
 * Shared base for topic rows. It inflates the given layout resource against the parent and keeps
 * the view type and the selection callback that the row click listeners read. Its bindData does
 * nothing and is overridden by the concrete holders.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListCallback;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;

import java.util.List;

/**
 * 话题基类class
 */
public class TopicBaseListViewHolder extends VBaseViewHolder {

    protected int viewType;

    protected TopicListCallback clickListener;

    public TopicBaseListViewHolder(ViewGroup layout, int resource, int viewType, TopicListCallback clickListener) {
        // With attachToRoot false, the parent supplies the layout params but the view is not added
        // to it, as RecyclerView expects of a holder's view.
        super(LayoutInflater.from(layout.getContext()).inflate(resource, layout,false));
        this.viewType = viewType;
        this.clickListener = clickListener;
    }

    public void bindData(TaskItemProvider provider, int position, List<Object> payloads){
    }
}
