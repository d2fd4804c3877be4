/*
 * Adapts a FavorPacketListStore into one linearly laid-out section of a vlayout DelegateAdapter.
 * The store arrives through onData and drives the item count, the view types and the binding.
 * FavorPacketDialogViewHolderFactory builds a holder for each view type and gives it the listener
 * passed to the constructor. Until a store is set, the adapter reports zero items and a view type
 * of -1.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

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
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder.BaseFavorPacketDialogViewHolder;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder.FavorPacketDialogViewHolderFactory;

import java.util.List;

/**
 * @Description 选择收藏夹列表弹窗adapter类
 * <p>
 * 实现各种类型viewHolder绑定
 */
public class FavorPacketListDialogAdapter extends DelegateAdapter.Adapter implements DataCallback<FavorPacketListStore> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayoutHelper layoutHelper;
    // 数据源
    private FavorPacketListStore dataSource;
    // 传给viewHolder的监听
    private FavorPacketListDialogListener holderListener;

    private String fromPage;

    private int screenWidth;

    public FavorPacketListDialogAdapter(Context context, FavorPacketListDialogListener holderListener, String fromPage) {
        layoutHelper = new LinearLayoutHelper();
        screenWidth = DimenUtils.getScreenWidth(context);

        this.holderListener = holderListener;
        this.fromPage = fromPage;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 54593);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The view type comes from the store for each position; it is -1 when no store is set, in
        // which case the count is also 0.
        return dataSource != null ? dataSource.getItemType(position) : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDialogViewHolder(parent, viewType);
    }

    public BaseFavorPacketDialogViewHolder createDialogViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 54595);
        if (result.isSupported) {
            return (BaseFavorPacketDialogViewHolder) result.result;
        }
        // Each created holder receives the listener that was given to the constructor.
        return FavorPacketDialogViewHolderFactory.create(parent, viewType, holderListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParam, int position) {
        // The cast relies on every holder coming from createDialogViewHolder, which returns a
        // BaseFavorPacketDialogViewHolder.
        BaseFavorPacketDialogViewHolder holder = (BaseFavorPacketDialogViewHolder) holderParam;
        bindDialogViewHolder(holder, position);
    }

    public void bindDialogViewHolder(BaseFavorPacketDialogViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParam, int position, List payloads) {
        BaseFavorPacketDialogViewHolder holder = (BaseFavorPacketDialogViewHolder) holderParam;
        bindDialogViewHolder(holder, position, payloads);
    }

    public void bindDialogViewHolder(BaseFavorPacketDialogViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 54596).isSupported) {
            return;
        }
        // The holder receives the whole store, the position and any payloads; by RecyclerView
        // convention, an empty payload list asks for a full bind.
        holder.bind(dataSource, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54594);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The count is whatever the store's buildItems returns, so buildItems runs each time
        // RecyclerView asks for the count.
        return dataSource == null ? 0 : dataSource.buildItems();
    }

    public void onData(FavorPacketListStore dataSource) {
        // Only stores the reference and issues no notify call, so the list redraws only after the
        // adapter is notified elsewhere.
        this.dataSource = dataSource;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same LinearLayoutHelper on every call; it is created once in the
        // constructor.
        return layoutHelper;
    }

}
