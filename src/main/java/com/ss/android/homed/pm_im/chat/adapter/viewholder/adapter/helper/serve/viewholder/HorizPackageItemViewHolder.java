/*
 * Base holder for package cards: it inflates the given layout and keeps the shared click listener.
 * recycle, bindData and clearState are empty defaults that subclasses override as needed.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;

import java.util.List;

public class HorizPackageItemViewHolder extends RecyclerView.ViewHolder {
    protected ChatMessageListener clickListener;
    public HorizPackageItemViewHolder(ViewGroup parent, int layoutId, ChatMessageListener clickListener) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.clickListener = clickListener;
    }

    public void recycle() {
    }

    public void bindData(List<ServeSectionHelper.ServeItem> items, int position) {
    }

    public void clearState() {}
}
