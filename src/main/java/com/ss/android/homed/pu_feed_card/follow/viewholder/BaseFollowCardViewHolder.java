/*
 * Base for follow-feed card holders. It inflates the given layout against the parent without
 * attaching it and keeps the view type and the action listener for subclasses. bindData does
 * nothing here, so a subclass must override it to fill its views.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;

import java.util.List;

public class BaseFollowCardViewHolder extends VBaseViewHolder {

    protected int viewType;
    public FollowActionListener adapter;

    public BaseFollowCardViewHolder(ViewGroup parent, int layoutId, int viewType, FollowActionListener adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.adapter = adapter;
        this.viewType = viewType;
    }

    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
    }
}
