/*
 * Binds a UILinearMessage chat item to a row whose vertical RecyclerView lists the message's
 * sections through an OptionsAdapter. The constructor inflates the row and then sets up the list,
 * so recyclerView exists before any bind. A full bind renders supplement and options, then
 * notifies the listener with log parameters built from styleJson; an AccountSupplement payload
 * refreshes only the supplement. Every method first asks PatchProxy, and a supported patch
 * replaces its body.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.OptionsAdapter;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

public class ChatLinearViewHolder extends BaseChatViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by a new instance on each bindOptions call with a non-null message.
     */
    private OptionsAdapter optionsAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public ChatLinearViewHolder(ViewGroup parent, int itemViewType, ChatMessageListener listener) {
        super(parent, 2131493446, itemViewType, listener);
        // Must run in the constructor, since bindOptions uses recyclerView without a null check.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45734).isSupported)
            return;

        recyclerView = itemView.findViewById(2131298005);
        layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{position, builder, payloads, adapterItem}, this, changeQuickRedirect, false, 45736).isSupported)
            return;

        // The cast assumes the builder's item at this position is a UILinearMessage; any other
        // type throws ClassCastException.
        UILinearMessage message = (UILinearMessage) builder.getItemGeneric(position);
        // Full bind without payloads; a partial refresh only updates the supplement
        if (payloads.isEmpty()) {
            bindMessageAndLog(builder, message, adapterItem);
        } else if ("AccountSupplement".equals((String) payloads.get(0))) {
            bindSupplement(builder, message);
        }
    }

    private void bindMessageAndLog(ChatMessageListBuilder message, UILinearMessage linearMessage, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{message, linearMessage, adapterItem}, this, changeQuickRedirect, false, 45737).isSupported)
            return;

        bindSupplement(message, linearMessage);
        bindOptions(linearMessage, adapterItem);

        ChatMessageListener listener = this.listener;
        if (listener != null) {
            LogParams logParams = null;
            // Any Throwable from building log params or from the callback is caught, so it does
            // not abort binding.
            try {
                if (linearMessage.styleJson != null)
                    logParams = LogParams.create(linearMessage.styleJson);
                // The flags go out as false, false, true; logParams stays null when styleJson is
                // null.
                listener.onToggleState(false, false, true, logParams);
            } catch (Throwable ignored) {
            }
        }
    }

    private void bindSupplement(ChatMessageListBuilder builder, UILinearMessage linearMessage) {
    }

    public void bindOptions(UILinearMessage message, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{message, adapterItem}, this, changeQuickRedirect, false, 45735).isSupported)
            return;

        // A null message leaves whatever adapter was attached before in place.
        if (message != null) {
            optionsAdapter = new OptionsAdapter(this.itemView.getContext(), this.listener);
            optionsAdapter.onData(message.sections);
            recyclerView.setAdapter(optionsAdapter);
            optionsAdapter.notifyDataSetChanged();
        }
    }
}
