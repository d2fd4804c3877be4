/*
 * Row for the error state. It inflates its own layout and keeps the base class's empty bind, so it
 * shows the layout unchanged.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;

public class ErrorViewHolder extends BaseSuggestViewHolder {
    public ErrorViewHolder(ViewGroup parent, SuggestActionListener actionListener) {
        super(parent, 2131493457, actionListener);
    }
}
