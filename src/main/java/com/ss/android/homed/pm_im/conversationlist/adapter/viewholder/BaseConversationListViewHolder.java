/*
 * Base view holder for conversation rows. The constructor inflates layoutId with the parent's
 * context, doesn't attach it to parent, and keeps the ConversationListener and the list-level
 * viewType for subclasses. bind gets the position, the ConversationDataManager to read the item
 * from, and the diff payloads; in this class it does nothing.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationDataManager;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationListener;

import java.util.List;

public class BaseConversationListViewHolder extends VBaseViewHolder {
    protected ConversationListener listener;
    protected int viewType;


    public BaseConversationListViewHolder(ViewGroup parent, int layoutId, int viewType, ConversationListener listener) {
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.listener = listener;
        this.viewType = viewType;
    }

    public void bind(int position, ConversationDataManager dataManager, List<Object> payloads) {

    }
}
