/*
 * Base holder for the horizontal list: inflates the given layout into the parent and keeps the
 * listener for subclasses, whose bindItem and recycle override these empty hooks.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;

import java.util.List;

public class HorizBusinessItemViewHolder extends RecyclerView.ViewHolder {
    protected ChatMessageListener listener;

    public HorizBusinessItemViewHolder(ViewGroup viewGroup, int layoutId, ChatMessageListener chatMessageListener) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        this.listener = chatMessageListener;
    }

    public void bindItem(List<SectionItemList.SectionItem> items, int position) {
    }

    public void recycle() {
    }
}
