/*
 * Feeds one vlayout DelegateAdapter section from a FavorPacketListManager that arrives through
 * onData. The item count and view types are read from that manager, holders come from
 * FavorPacketViewHolderFactory with the listener passed at construction, and payload binds hand
 * the manager, position and payloads to the holder's bind. Until onData runs, the section reports
 * zero items and view type -1. getItemViewType, onCreateViewHolder, getItemCount and
 * bindViewHolderWithPayloads first call PatchProxy.proxy and return early when it reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.adapter;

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
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.BaseFavorPacketViewHolder;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketActionListener;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketViewHolderFactory;

import java.util.List;

public class FavorPacketListAdapter extends DelegateAdapter.Adapter implements DataCallback<FavorPacketListManager> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by onData and null until then; getItemCount and getItemViewType treat null as an
     * empty list.
     */
    private FavorPacketListManager dataSource;
    /**
     * Passed to FavorPacketViewHolderFactory for every holder that onCreateViewHolder creates.
     */
    private FavorPacketActionListener viewHolderFactory;
    private int screenWidth;
    private String sourcePage;

    /**
     * One instance for the adapter's lifetime, returned by every onCreateLayoutHelper call.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

    public FavorPacketListAdapter(Context context, FavorPacketActionListener viewHolderFactory, String sourcePage) {
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.viewHolderFactory = viewHolderFactory;
        this.sourcePage = sourcePage;
    }

    @Override
    public int getItemViewType(int position) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketListAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 54552);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Without a manager there is no type to look up, and -1 marks that state.
        if (this.dataSource == null) {
            return -1;
        }
        return this.dataSource.getItemType(position);
    }

    @Override
    public BaseFavorPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketListAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 54553);
        if (proxy.isSupported) {
            return (BaseFavorPacketViewHolder) proxy.result;
        }
        // viewType is the value getItemViewType took from the manager; the factory receives it
        // together with the listener.
        return FavorPacketViewHolderFactory.createViewHolder(parent, viewType, viewHolderFactory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BaseFavorPacketViewHolder
        // instances for this section.
        bindViewHolder((BaseFavorPacketViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payload binds go through bindViewHolderWithPayloads, which gives the holder the whole
        // manager plus the position, not a single item.
        bindViewHolderWithPayloads((BaseFavorPacketViewHolder) holder, position, payloads);
    }

    public void bindViewHolder(BaseFavorPacketViewHolder holder, int position) {

    }

    public void bindViewHolderWithPayloads(BaseFavorPacketViewHolder holder, int position, List<Object> payloads) {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketListAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 54555).isSupported) {
            return;
        }
        holder.bind(this.dataSource, position, payloads);
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = FavorPacketListAdapter.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54554);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (this.dataSource == null) {
            return 0;
        }
        // The count is the return value of dataSource.rebuildItems(), which is invoked on every
        // getItemCount call; nothing is cached in the adapter.
        return this.dataSource.rebuildItems();
    }

    @Override
    public void onData(FavorPacketListManager manager) {
        // This only stores the reference and does not notify the adapter, so the list changes on
        // screen only after something else triggers a refresh.
        this.dataSource = manager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
