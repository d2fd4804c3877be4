/*
 * Base view holder for space cards. It inflates the given layout into the parent's context without
 * attaching it, and keeps the card type and an optional action listener for subclasses.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.space.adapter.CardActionListener;
import com.ss.android.homed.pu_feed_card.space.model.CardDataSource;

import java.util.List;

public class BaseSpaceCardViewHolder extends VBaseViewHolder {

    protected int cardType;
    protected CardActionListener listener;

    public BaseSpaceCardViewHolder(ViewGroup parent, int layoutId, int cardType, CardActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.listener = listener;
        this.cardType = cardType;
    }

    /**
     * Does nothing here. Subclasses override it to fill their views from the data source item at
     * startPosition.
     */
    public void bind(int startPosition, CardDataSource dataSource, List<Object> payloads) {
    }
}
