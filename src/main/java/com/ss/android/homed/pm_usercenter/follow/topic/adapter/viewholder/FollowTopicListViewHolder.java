/*
 * Base holder for topic rows. It inflates the given layout into the parent without attaching it,
 * and keeps the action listener for subclasses' click handling. bind does nothing here; subclasses
 * override it to fill the row from the model at a position.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.TopicActionListener;

import java.util.List;

public class FollowTopicListViewHolder extends VBaseViewHolder {
    protected TopicActionListener listener;
    protected int viewType;

    public void bind(FollowTopicModel followTopicModel, int position, List<Object> payloads) {
    }

    public FollowTopicListViewHolder(ViewGroup parent, int layoutId, int i2, TopicActionListener topicActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = i2;
        this.listener = topicActionListener;
    }
}
