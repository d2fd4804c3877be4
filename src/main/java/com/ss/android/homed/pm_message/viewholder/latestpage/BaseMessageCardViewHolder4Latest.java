package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;

/**
 * Base card holder: the layout resource id is inflated here, and the view type is stored
 * separately for subclasses.
 */
public class BaseMessageCardViewHolder4Latest extends VBaseViewHolder {
    protected LatestMessageListener adapter;
    protected int viewType;

    public BaseMessageCardViewHolder4Latest(ViewGroup viewGroup, int layoutId, int viewType, LatestMessageListener latestMessageListener) {
        // Inflating with attachToRoot false lets the RecyclerView attach the item view itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        this.adapter = latestMessageListener;
        this.viewType = viewType;
    }

    /**
     * Does nothing by default; subclasses override it to fill views from the item at the given position.
     */
    public void bindData(int position, ItemProvider itemProvider) {
    }

    /**
     * Called by the adapter when the card's view is attached to the window; nothing by default.
     */
    public void onViewAttachedToWindow() {
    }

    /**
     * Called by the adapter when the card's view is detached from the window; nothing by default.
     */
    public void onViewDetachedFromWindow() {
    }
}
