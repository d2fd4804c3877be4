package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;

import java.util.List;

/**
 * Base holder that inflates resId into parent without attaching it; subclasses override bindData.
 */
public class BaseMessageCardViewHolder4Home extends VBaseViewHolder {

    protected MessageActionListener listener;
    protected int viewType;

    public BaseMessageCardViewHolder4Home(ViewGroup parent, int resId, int viewType, MessageActionListener listener) {
        // Passing false leaves attaching to the RecyclerView; attaching here as well would add the
        // view twice.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        this.listener = listener;
        this.viewType = viewType;
    }

    /**
     * Does nothing by default, so a subclass that doesn't override it shows its layout unbound.
     */
    public void bindData(int position, ItemProvider items, List<Object> payloads) {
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
