package com.evsaria.android.uikit.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the subclass's item view on to RecyclerView, whose constructor rejects a null view.
 */
public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder{
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
