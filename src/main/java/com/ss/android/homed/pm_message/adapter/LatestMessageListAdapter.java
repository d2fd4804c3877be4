/*
 * Lays out the latest-message cards as a vertical linear section of a vlayout DelegateAdapter, one
 * row per entry in the ItemProvider passed to onData. The provider's getItemId serves as the view
 * type. LatestMessageViewHolderFactory builds a BaseMessageCardViewHolder4Latest from that type
 * plus the list type, theme, screen width and listener fixed at construction. Binding hands the
 * position and the whole provider to the holder. Attach and detach run the base adapter handling
 * before the holder's own hooks.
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
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.viewholder.latestpage.BaseMessageCardViewHolder4Latest;
import com.ss.android.homed.pm_message.viewholder.latestpage.LatestMessageViewHolderFactory;

public class LatestMessageListAdapter extends DelegateAdapter.Adapter implements DataCallback<ItemProvider> {

    public static ChangeQuickRedirect patchRedirect;
    private LinearLayoutHelper layoutHelper;
    private ItemProvider messageList;
    private int screenWidth;
    private LatestMessageListener cardProvider;
    private String theme;   // 主题，默认 light
    private String listType;// 不同处理的列表


    public LatestMessageListAdapter(Context context, LatestMessageListener provider) {
        // Defaults to the "MESSAGE_LATEST_IMAGE" list type and the light theme.
        this(context, "MESSAGE_LATEST_IMAGE", "light", provider);
    }

    public LatestMessageListAdapter(Context context, String listType, String theme, LatestMessageListener provider) {
        // Read once and shared by every card built for this adapter.
        screenWidth = DimenUtils.getScreenWidth(context);
        cardProvider = provider;
        layoutHelper = new LinearLayoutHelper();
        this.theme = theme;
        this.listType = listType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the two-argument bind is overridden, so RecyclerView's default payload form falls
        // through to it and every bind, even a partial one, rebinds the card in full.
        bindCard((BaseMessageCardViewHolder4Latest) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachCard((BaseMessageCardViewHolder4Latest) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachCard((BaseMessageCardViewHolder4Latest) holder);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType (int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 48462);
        if (result.isSupported) {
            return (Integer)result.result;
        }

        // The item id is used as the view type and is passed back to the factory as viewType. It
        // reads the provider directly, so onData must have run first.
        return messageList.getItemId(position);
    }

    public BaseMessageCardViewHolder4Latest createCardViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, patchRedirect, false, 48467);
        if (result.isSupported) {
            return (BaseMessageCardViewHolder4Latest)result.result;
        }

        // The same viewType can give a different card for another list type or theme.
        return LatestMessageViewHolderFactory.create(listType, theme, viewType, parent, screenWidth, cardProvider);
    }

    public void bindCard(BaseMessageCardViewHolder4Latest viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder,new Integer(position)}, this, patchRedirect, false, 48466).isSupported) {
            return;
        }

        // The holder gets the whole provider and reads its own entry by position.
        viewHolder.bindData(position, messageList);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48464);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Before onData runs, the section shows no rows.
        if (messageList == null) {
            return 0;
        }
        return messageList.getCount();
    }

    public void detachCard(BaseMessageCardViewHolder4Latest viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, patchRedirect, false, 48465).isSupported) {
            return;
        }

        super.onViewDetachedFromWindow(viewHolder);
        // The card's hook runs after the base adapter has handled the detach.
        viewHolder.onViewDetachedFromWindow();
    }

    public void attachCard(BaseMessageCardViewHolder4Latest viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, patchRedirect, false, 48463).isSupported) {
            return;
        }

        super.onViewAttachedToWindow(viewHolder);
        // The card's hook runs after the base attach handling, mirroring detach.
        viewHolder.onViewAttachedToWindow();
    }

    public void onData(ItemProvider item) {
        // The data is replaced without a notify, so the caller has to refresh the outer adapter.
        messageList = item;
    }
}
