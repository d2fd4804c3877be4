package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;

/**
 * Row for a designer-info card (right side): the left-side card in its own layout, whose avatar
 * click goes through ChatDesignerInfoRightInvoker.
 */
public class ChatDesignerInfoRightViewHolder extends ChatDesignerInfoLeftViewHolder {

    public ChatDesignerInfoRightViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.chat_item_designer_info_right, viewType, listener);
    }

    @Override
    View.OnClickListener avatarClick(UIArrayMessage message) {
        return new ChatDesignerInfoRightViewHolder$1(this, message);
    }
}
