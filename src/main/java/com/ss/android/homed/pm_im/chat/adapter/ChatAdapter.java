/*
 * A RecyclerView adapter for a chat message list, which takes its item count, view types and bound
 * data from a ChatMessageListBuilder handed in through onData. View holders come from one of two
 * factories, chosen by the width value. Both bind overloads pass the builder, the click listener
 * and any payloads to BaseChatViewHolder.bind. Several methods first offer their arguments to
 * PatchProxy under a fixed id, return the proxy's result when it reports isSupported, and run
 * their own body otherwise.
 */
package com.ss.android.homed.pm_im.chat.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.ViewHolderFactory;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.ChatViewHolderFactory;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.ChatHelperViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.Collections;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter implements DataCallback<ChatMessageListBuilder>, com.ss.android.homed.pi_basemodel.data.IDataBinder<ChatMessageListBuilder> {
    /**
     * Hook passed to every PatchProxy.proxy call in this class; whenever the proxy reports
     * isSupported, the method returns the proxy's result instead of running its own logic.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Handed to whichever factory builds a holder, so each holder can report message events
     * through it.
     */
    private ChatMessageListener itemCallback;
    private int spanCount;
    /**
     * Given to every bind call together with the builder and the position.
     */
    private AdapterItem clickListener;
    /**
     * Set only by onData and null until then, in which case getItemCount reports zero items.
     */
    private ChatMessageListBuilder dataHelper;
    /**
     * Used only to pick the holder factory: the value 1 selects the helper factory, and any other
     * value selects the regular one.
     */
    private int width;

    /**
     * The data builder is not set here; it arrives later through onData.
     */
    public ChatAdapter(int spanCount, int width, AdapterItem clickListener, ChatMessageListener itemCallback){
        this.spanCount = spanCount;
        this.itemCallback = itemCallback;
        this.clickListener = clickListener;
        this.width = width;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 44978);
        // The builder supplies the type for each position, and that same int reaches
        // onCreateViewHolder, where it selects the holder class.
        return proxyResult.isSupported ? (int)proxyResult.result : dataHelper.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createChatViewHolder is the only source of holders for this
        // adapter, and it returns BaseChatViewHolder.
        bindViewHolder((BaseChatViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((BaseChatViewHolder) holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 44979);
        // Reports zero until onData supplies a builder, so RecyclerView asks for no view types or
        // bindings before data exists.
        return proxyResult.isSupported ? (int)proxyResult.result : (dataHelper == null ? 0 : dataHelper.getItemCount());
    }

    public void onData(ChatMessageListBuilder data) {
        // Only swaps the reference and does not notify the RecyclerView, so the list redraws only
        // after a notify method is called.
        dataHelper = data;
    }

    public BaseChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, redirect, false, 44977);
        // The factory picks the holder class from the view type; width 1 is the helper chat's list,
        // whose cards only the helper factory makes.
        return proxyResult.isSupported ? (BaseChatViewHolder) proxyResult.result : width == 1 ? ChatHelperViewHolderFactory.createHelperViewHolder(viewType, parent, viewType, itemCallback) : ChatViewHolderFactory.createViewHolder(viewType, parent, viewType, itemCallback);
    }

    public void bindViewHolder(BaseChatViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, redirect, false, 44980).isSupported) {
            return;
        }
        // An empty payload list tells the holder to do a full bind, unlike the payload overload
        // below.
        holder.bind(position, dataHelper, Collections.emptyList(), clickListener);
    }

    public void bindViewHolder(BaseChatViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, position, payloads}, this, redirect, false, 44981).isSupported) {
            return;
        }
        // Payloads from notifyItemChanged(position, payload) reach the holder unchanged, so it can
        // refresh part of the item.
        holder.bind(position, dataHelper, payloads, clickListener);
    }
}
