/*
 * Base holder for the designer row: it inflates the given layout into parent without attaching it
 * and keeps the chat listener for subclasses' click handlers.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;

import java.util.List;

public class HorizDesignerItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null, since the error holder passes null; the click handlers check it before use.
     */
    protected ChatMessageListener listener;
    public HorizDesignerItemViewHolder(ViewGroup parent, int layoutId, ChatMessageListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.listener = listener;
    }

    public void resetViews() {

    }

    public void recycle() {

    }

    public void bindData(List<DesignerSectionHelper.DesignerItem> items, int position) {

    }
}
