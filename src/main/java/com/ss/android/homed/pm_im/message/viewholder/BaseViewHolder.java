/*
 * Base class for the message-entrance view holders. It inflates the given layout against the
 * parent without attaching it, and it keeps the listener that subclasses call from their click
 * handlers; each caller checks that listener for null before using it.
 */
package com.ss.android.homed.pm_im.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pi_basemodel.InteractionMessage;
import com.ss.android.homed.pm_im.message.adapter.MessageEntranceListener;

import java.util.List;

public class BaseViewHolder extends VBaseViewHolder {
    protected MessageEntranceListener listener;

    public BaseViewHolder(ViewGroup parent, int layoutId, MessageEntranceListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.listener = listener;
    }

    /**
     * override by subclass
     */
    public void bind(InteractionMessage item, List<Object> unreadList){

    }


}
