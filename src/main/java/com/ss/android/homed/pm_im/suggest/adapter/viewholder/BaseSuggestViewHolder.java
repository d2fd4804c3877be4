/*
 * Base for the suggestion rows. It inflates the row layout into the parent and keeps the action
 * listener for subclasses, whose bind overrides fill the row; the default bind does nothing.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;

public class BaseSuggestViewHolder extends VBaseViewHolder {
    protected SuggestActionListener listener;

    public void bind(SuggestItem baseSuggestionItem, int index) {
    }

    public BaseSuggestViewHolder(ViewGroup parent, int layoutRes, SuggestActionListener actionListener) {
        // Passing parent gives the view its layout params; false leaves attaching the view to the
        // RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        this.listener = actionListener;
    }
}
