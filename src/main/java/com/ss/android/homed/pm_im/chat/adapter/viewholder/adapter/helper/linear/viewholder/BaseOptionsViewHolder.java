/*
 * Base row holder that inflates a given layout against the parent without attaching it, leaving
 * attachment to RecyclerView, and keeps the shared chat listener for subclasses' click handling.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

public class BaseOptionsViewHolder extends RecyclerView.ViewHolder {
    protected ChatMessageListener listener;

    public BaseOptionsViewHolder(ViewGroup parent, int layoutId, ChatMessageListener listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
        this.listener = listener;
    }

    /**
     * Leaves the row unchanged; each subclass overrides it to apply one section.
     */
    public void bind(UILinearMessage.Section item) {

    }
}
