package com.evsaria.android.uikit.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes null as the item view, so any subclass must supply a real view before the holder reaches
 * RecyclerView, whose constructor rejects a null view.
 */
public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder{
    protected BaseViewHolder() {
        super(null);
    }
}
