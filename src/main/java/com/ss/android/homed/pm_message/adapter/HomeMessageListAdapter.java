/*
 * Lays out message cards as a vertical linear section of a vlayout DelegateAdapter, one row per
 * entry in the ItemProvider passed to onData. Each row's view type is the provider's getItemId.
 * MessageCardViewHolderFactory builds the matching BaseMessageCardViewHolder4Home from that type
 * plus the list type, theme, screen width and action listener fixed at construction. Binding goes
 * through the payload overload, which hands the position, the whole provider and the payloads to
 * the holder. Attach and detach events run the base adapter handling first and then notify the
 * holder.
 */
package com.ss.android.homed.pm_message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.viewholder.interaction.BaseMessageCardViewHolder4Home;
import com.ss.android.homed.pm_message.viewholder.interaction.MessageCardViewHolderFactory;

import java.util.List;

public class HomeMessageListAdapter extends DelegateAdapter.Adapter implements DataCallback<ItemProvider> {

    public static ChangeQuickRedirect patchRedirect;
    private LinearLayoutHelper layoutHelper;
    private ItemProvider messageList;
    private int screenWidth;
    private MessageActionListener cardProvider;
    private String theme;   // 主题，默认 light
    private String listType;// 不同处理的列表


    public HomeMessageListAdapter(Context context, MessageActionListener provider) {
        // Defaults to the message-center list type and the light theme.
        this(context, "MESSAGE_CENTER", "light", provider);
    }

    public HomeMessageListAdapter(Context context, String listType, String theme, MessageActionListener provider) {
        // The screen width is read only here and passed to every card the factory builds, so later
        // width changes are not picked up by this adapter.
        screenWidth = DimenUtils.getScreenWidth(context);
        cardProvider = provider;
        layoutHelper = new LinearLayoutHelper();
        this.theme = theme;
        this.listType = listType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((BaseMessageCardViewHolder4Home) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Because this three-argument form is overridden and does not defer to the two-argument
        // one, RecyclerView's binds reach the holder only through here. The payloads are passed on
        // unchanged, so the holder decides between a full and a partial update.
        bindCardWithPayload((BaseMessageCardViewHolder4Home) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachCard((BaseMessageCardViewHolder4Home) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachCard((BaseMessageCardViewHolder4Home) holder);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType (int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 48459);
        if (result.isSupported) {
            return (Integer)result.result;
        }

        // The provider's item id doubles as the view type, so createCardViewHolder receives this
        // same value as viewType. It reads messageList directly, so onData has to have run before
        // layout.
        return messageList.getItemId(position);
    }

    public BaseMessageCardViewHolder4Home createCardViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, patchRedirect, false, 48461);
        if (result.isSupported) {
            return (BaseMessageCardViewHolder4Home)result.result;
        }

        // The list type and theme select the card variant together with viewType; default
        // construction passes "MESSAGE_CENTER" and "light".
        return MessageCardViewHolderFactory.createViewHolder(listType, theme, viewType, parent, screenWidth, cardProvider);
    }

    public void bindCard(BaseMessageCardViewHolder4Home viewHolder, int position) {
    }

    public void bindCardWithPayload(BaseMessageCardViewHolder4Home viewHolder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{viewHolder,new Integer(position),payloads}, this, patchRedirect, false, 48456).isSupported) {
            return;
        }

        // The holder receives the whole provider rather than one item and looks up its own entry
        // by position.
        viewHolder.bindData(position, messageList, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48460);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Before onData runs, the section is simply empty.
        if (messageList == null) {
            return 0;
        }
        return messageList.getCount();
    }

    public void detachCard(BaseMessageCardViewHolder4Home viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, patchRedirect, false, 48458).isSupported) {
            return;
        }

        // The base adapter handling runs first, then the card's own detach hook.
        super.onViewDetachedFromWindow(viewHolder);
        viewHolder.onViewDetachedFromWindow();
    }

    public void attachCard(BaseMessageCardViewHolder4Home viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, patchRedirect, false, 48457).isSupported) {
            return;
        }

        super.onViewAttachedToWindow(viewHolder);
        // Same order as detach: base handling first, then the card hook.
        viewHolder.onViewAttachedToWindow();
    }

    public void onData(ItemProvider item) {
        // This only swaps the reference; no notify happens here, so refreshing the outer adapter
        // is up to the caller.
        messageList = item;
    }
}
