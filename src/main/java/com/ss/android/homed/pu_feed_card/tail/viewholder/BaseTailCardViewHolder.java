/*
 * Base for the tail card holders: it inflates the layout a subclass picks, keeps the event
 * listener and creation position for subclasses, and exposes the root view as the container view.
 * bind is empty here, so each card type overrides it.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource;

import kotlinx.android.extensions.LayoutContainer;

public class BaseTailCardViewHolder extends VBaseViewHolder implements LayoutContainer {
    protected TailEventListener adapter;
    protected int position;

    public BaseTailCardViewHolder(ViewGroup parent, int layoutId, int position, TailEventListener adapter) {
        // attachToRoot is false, so the view comes back unattached and the list places it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    public void bind(int position, TailDataSource dataSource) {

    }
}
