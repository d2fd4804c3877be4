/*
 * Base holder for suggestion rows. It inflates the given layout into the parent without attaching
 * it and keeps the listener and maximum width for subclasses. bind, onAttached and onDetached do
 * nothing here. The adapter calls them on bind and on window attach or detach, and subclasses
 * override them.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestItemListener;

/**
 * 联想词的viewholder基类
 */

public class SuggestListViewHolder extends RecyclerView.ViewHolder {

    protected SuggestItemListener listener;
    /**
     * Width limit passed down from the adapter; the text row sizes its tag area at half of it.
     */
    protected float maxWidth;

    public SuggestListViewHolder(ViewGroup parent, int resId, float maxWidth, SuggestItemListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        this.listener = listener;
        this.maxWidth = maxWidth;
    }

    /**
     * Called by the adapter with the whole data source, so a subclass looks up its own row by
     * position.
     */
    public void bind(SuggestDataSource dataSource, int position) {

    }

    public void onAttached() {
        //view被添加到window
    }

    public void onDetached() {
        //view移除window
    }
}
