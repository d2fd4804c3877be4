/*
 * Base holder for the horizontal collection. It inflates the given layout against the parent
 * without attaching it and keeps the click listener for subclasses. bind, recycle and afterRecycle
 * do nothing here. The adapter calls bind when a row is bound and recycle when its view is
 * detached.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;

import java.util.List;

public class HorizCollectionItemViewHolder extends RecyclerView.ViewHolder {
    protected ChatMessageListener clickListener;

    public HorizCollectionItemViewHolder(ViewGroup parent, int layoutId, ChatMessageListener clickListener) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.clickListener = clickListener;
    }

    public void recycle() {
    }

    public void bind(List<CollectionItemList.CollectionItem> list, int position) {
    }

    public void afterRecycle() {
    }
}
