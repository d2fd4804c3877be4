/*
 * Feeds a horizontal RecyclerView of favor packets from a UIFavorPacketList that is set after
 * construction. Each row's view type is the packet's content count, which the holder factory turns
 * into a matching layout. Each holder then binds itself from the whole list and its position. The
 * listener passed in at construction is handed to each created holder for click handling.
 */
package com.ss.android.homed.pm_usercenter.my.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;
import com.ss.android.homed.pm_usercenter.my.viewholder.favor.HorizonFavorBaseViewHolder;
import com.ss.android.homed.pm_usercenter.my.viewholder.favor.HorizonFavorViewHolderFactory;

public class HorizontalFavorPacketListAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setFavorPacketList is called; while it is null the adapter reports no rows.
     */
    private UIFavorPacketList favorPacketList;
    private Context context;
    private MyPageDataHelper dataSource;
    private FavorActionListener listener;

    public HorizontalFavorPacketListAdapter(MyPageDataHelper dataSource, Context context, FavorActionListener listener) {
        this.dataSource = dataSource;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the reference. No change notification is sent here, so the rows refresh when the
     * adapter is next notified.
     */
    public void setFavorPacketList(UIFavorPacketList favorPacketList) {
        this.favorPacketList = favorPacketList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    @NonNull
    public HorizonFavorBaseViewHolder createItem(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 57069);
        if (result.isSupported) {
            return (HorizonFavorBaseViewHolder) result.result;
        }
        // The factory receives the view type, which is the packet's content count, and the
        // listener for the holder's actions.
        return HorizonFavorViewHolderFactory.createViewHolder(parent, viewType, listener);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 57070);
        if (result.isSupported) {
            return (int) result.result;
        }
        if (favorPacketList != null) {
            FavorPacketItem favorPacketItem = favorPacketList.get(position);
            if (favorPacketItem != null) {
                // A packet with 3 entries yields view type 3, so packets of different sizes never
                // share a recycled holder.
                return favorPacketItem.getContentCount();
            }
        }
        // no list or no item at this position
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are created by createItem, which returns HorizonFavorBaseViewHolder, so this
        // cast matches them.
        bindItem((HorizonFavorBaseViewHolder) holder, position);
    }

    public void bindItem(HorizonFavorBaseViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, 57072).isSupported) {
            return;
        }
        // The holder gets the list and the position rather than a single item, and picks out what
        // it needs itself.
        viewHolder.bindItem(favorPacketList, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 57071);
        if (result.isSupported) {
            return (int) result.result;
        }
        return favorPacketList != null ? favorPacketList.size() : 0;
    }
}
