/*
 * Base holder for every horizontal pedia cell: it inflates the given layout into the parent's
 * context, keeps the shared click listener for subclasses, and supplies no-op bind, reset and
 * detach hooks for them to override.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper.PediaItem;

import java.util.List;

public class HorizPediaItemViewHolder extends RecyclerView.ViewHolder {

    protected ChatMessageListener clickCallback;

    public HorizPediaItemViewHolder(ViewGroup parent, int layoutId, ChatMessageListener clickCallback){
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.clickCallback = clickCallback;
    }

    public void bindData(List<PediaItem> dataList, int position){}

    public void resetState(){
    }

    public void onViewDetached(){}
}
