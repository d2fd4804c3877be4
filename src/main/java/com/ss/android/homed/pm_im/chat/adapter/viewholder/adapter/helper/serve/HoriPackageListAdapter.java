/*
 * Feeds a horizontal RecyclerView of package cards from a ServeSectionHelper. Holder creation goes
 * to HorizPackageViewHolderFactory, and filling a card goes to each holder's bindData. The data
 * source is set after construction and may be null, in which case the list is empty and every
 * position reports the default type. One ChatMessageListener, given at construction, is passed
 * into every holder the factory builds. Holders are told to recycle when they leave the window.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder.HorizPackageItemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder.HorizPackageViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;

public class HoriPackageListAdapter extends RecyclerView.Adapter {

    /**
     * Hotfix hook used by the methods below: when PatchProxy reports the call as supported, its
     * result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private ChatMessageListener clickListener;
    private ServeSectionHelper dataSource;

    public HoriPackageListAdapter(ChatMessageListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the reference; it does not refresh the list, so an attached RecyclerView shows
     * new data only after a separate notify call.
     */
    public void setDataSource(ServeSectionHelper dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders made by createItemViewHolder, whose factory returns
        // HorizPackageItemViewHolder subtypes.
        bindItem((HorizPackageItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45962);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int count = 0;
        if (dataSource != null) {
            // The count is the helper's view type count, not the size of its item list.
            count = dataSource.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 45961);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Without a data source every position falls back to the default type, which the factory
        // turns into an error holder.
        int viewType = HorizPackageViewHolderFactory.viewTypeDefault;
        if (dataSource != null) {
            viewType = dataSource.getViewType(position);
        }
        return viewType;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Recycling on detach means a card scrolled off-screen is cleared even if RecyclerView
        // later reattaches the same holder without rebinding.
        recycleItem((HorizPackageItemViewHolder) holder);
    }

    public HorizPackageItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 45963);
        if (proxy.isSupported) {
            return (HorizPackageItemViewHolder) proxy.result;
        }
        return HorizPackageViewHolderFactory.createViewHolder(viewType, parent, clickListener);
    }

    public void bindItem(HorizPackageItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 45960).isSupported) {
            return;
        }
        if (dataSource != null) {
            // The whole item list goes to the holder along with the position, so the holder picks
            // its own element; with no data source the holder keeps what it showed before.
            holder.bindData(dataSource.getItems(), position);
        }
    }

    public void recycleItem(HorizPackageItemViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 45964).isSupported) {
            return;
        }
        if (holder != null) {
            holder.recycle();
        }
    }
}
