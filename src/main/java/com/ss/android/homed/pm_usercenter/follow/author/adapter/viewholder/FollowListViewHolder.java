/*
 * Base holder for the follow list. It inflates the given layout into the parent and keeps the view
 * type and the listener that subclasses report clicks to. bind and the attach/detach hooks are
 * left empty for subclasses to override.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListListener;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;

import java.util.List;

public class FollowListViewHolder extends VBaseViewHolder {

    protected FollowListListener adapter;
    protected int viewType;

    public FollowListViewHolder(ViewGroup parent, int layoutId, int viewType, FollowListListener adapter) {
        // attachToRoot is false because the list attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
        this.adapter = adapter;
    }

    public void bind(FollowListSource source, int position, List<Object> payloads) {
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }
}
