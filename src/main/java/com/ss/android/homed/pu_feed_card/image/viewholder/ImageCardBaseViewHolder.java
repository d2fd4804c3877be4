/*
 * Base class for the image card holders: it inflates the given layout, keeps the item width and
 * action listener for subclasses, and provides empty bind and attach/detach hooks that subclasses
 * override as needed.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pu_feed_card.image.adapter.ImageCardActionListener;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageList2;

public class ImageCardBaseViewHolder extends VBaseViewHolder {
    protected int itemWidth;
    protected ImageCardActionListener listener;

    public ImageCardBaseViewHolder(ViewGroup parent, int layoutId, int itemWidth, ImageCardActionListener listener) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to its parent
        // itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    public void bind(FeedImageList2 data, int position) {

    }
}
