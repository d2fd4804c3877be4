/*
 * Base holder for every chat row. The constructor inflates the given layout against the parent
 * without attaching it, and keeps the view type and the ChatMessageListener for subclasses. bind
 * is an empty hook that each subclass overrides to fill its own views.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

public class BaseChatViewHolder extends VBaseViewHolder {
    protected int viewType;
    public ChatMessageListener listener;

    public BaseChatViewHolder(ViewGroup parent, int resId, int viewType, ChatMessageListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        this.listener = listener;
        this.viewType = viewType;
    }

    public void bind(int position, ChatMessageListBuilder mMessageListBuilder, List<Object> payloads, AdapterItem item) {

    }
}
