/*
 * Vertical vlayout adapter for system message cards, fed by an ItemProvider through onData.
 * getItemViewType asks the provider for a type at each position. createHolder passes that type,
 * together with messageType, theme, screen width and the SettingListener, to
 * SystemMessageViewHolderFactory. bindHolder gives each holder its position and the whole
 * provider. Attach and detach events go to the superclass first and then to the holder. onData
 * only swaps the provider reference and does not notify.
 */
package com.ss.android.homed.pm_message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.viewholder.systempage.BaseMessageCardViewHolder4System;
import com.ss.android.homed.pm_message.viewholder.systempage.SystemMessageViewHolderFactory;

public class SystemMessageListAdapter extends DelegateAdapter.Adapter<BaseMessageCardViewHolder4System> implements DataCallback<ItemProvider> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until onData runs; getItemCount guards it, so getItemViewType and bindHolder are only
     * reached once a provider with items is set.
     */
    private ItemProvider messageList;
    private LinearLayoutHelper layoutHelper;
    /**
     * Measured once from the constructor's context and handed to every holder the factory creates.
     */
    private int screenWidth;
    private SettingListener viewTypeHelper;
    private String theme;
    private String messageType;

    public SystemMessageListAdapter(Context context, SettingListener viewTypeHelper) {
        // Defaults to message type "MESSAGE_SYSTEM" and theme "light".
        this(context, "MESSAGE_SYSTEM", "light", viewTypeHelper);
    }

    public SystemMessageListAdapter(Context context, String messageType, String theme, SettingListener viewTypeHelper) {
        screenWidth = DimenUtils.getScreenWidth(context);
        this.viewTypeHelper = viewTypeHelper;
        layoutHelper = new LinearLayoutHelper();
        this.theme = theme;
        this.messageType = messageType;
    }

    @Override
    public int getItemViewType(int position) {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 48496);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        // The provider's getItemId value is used as the view type, and createHolder receives it
        // back as viewType.
        int viewTypeId = messageList.getItemId(position);
        return viewTypeId;
    }

    @Override
    public BaseMessageCardViewHolder4System onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseMessageCardViewHolder4System holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseMessageCardViewHolder4System holder) {
        attachHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseMessageCardViewHolder4System holder) {
        detachHolder(holder);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseMessageCardViewHolder4System createHolder(ViewGroup parent, int viewType) {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 48494);
        if (patchProxyResult.isSupported) {
            return (BaseMessageCardViewHolder4System) patchProxyResult.result;
        }

        // The factory picks the holder class from viewType; messageType, theme and screenWidth are
        // fixed for the adapter's lifetime.
        return SystemMessageViewHolderFactory.create(messageType, theme, viewType, parent, screenWidth, viewTypeHelper);
    }


    public void bindHolder(BaseMessageCardViewHolder4System holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 48497).isSupported) {
            return;
        }
        // The holder receives the full provider plus its position and reads its own item from it.
        holder.bind(position, messageList);
    }

    @Override
    public int getItemCount() {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48498);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        if (messageList == null) {
            return 0;
        }
        // An empty provider gives zero rows, the same as no provider.
        return messageList.getCount();
    }

    public void detachHolder(BaseMessageCardViewHolder4System holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 48499).isSupported) {
            return;
        }
        // The superclass handles the event before the holder's own hook runs; attachHolder keeps
        // the same order.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void attachHolder(BaseMessageCardViewHolder4System holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 48495).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onData(ItemProvider data) {
        // Replaces the provider without notifying, so the visible list changes only on the next
        // refresh.
        this.messageList = data;
    }
}
