/*
 * Draws one text row in the chat list: the time cell layout is inflated once, and each bind writes
 * the messageKey of the UIItem at the given position into its single text view.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIItem;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

public class ChatTimeViewHolder extends BaseChatViewHolder {

    private TextView timeView;

    public ChatTimeViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.chat_cell_item_time_layout, viewType, listener);
        initViews();
    }

    private void initViews() {
        timeView = (TextView) itemView.findViewById(R.id.chat_time_item_time);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder mMessageListBuilder, List<Object> payloads, AdapterItem item) {
        // The builder's entry at this position is cast to UIItem, so only UIItem entries may be
        // routed to this holder; the payloads and item arguments are not read.
        UIItem uiItem = (UIItem) mMessageListBuilder.getItemGeneric(position);
        timeView.setText(uiItem.messageKey);
    }
}
