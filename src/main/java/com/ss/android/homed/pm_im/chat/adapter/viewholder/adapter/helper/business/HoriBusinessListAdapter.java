/*
 * Feeds a horizontal RecyclerView from a SectionItemList. Item count and view types come from the
 * list, and holders are built by HorizBusinessViewHolderFactory with the shared
 * ChatMessageListener. Each bind passes the whole item list plus the position, so the holder picks
 * its own entry. Detaching a holder from the window calls its recycle hook. Each method that calls
 * PatchProxy first offers the call to it and returns the proxy's result when it is supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessItemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;

public class HoriBusinessListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDataSource is called; every read checks for null, so an adapter without data
     * reports zero items.
     */
    private SectionItemList dataSource;
    /**
     * Handed to every holder the factory creates; the holders' click handlers call back through
     * it.
     */
    private ChatMessageListener clickListener;

    public HoriBusinessListAdapter(ChatMessageListener chatMessageListener) {
        this.clickListener = chatMessageListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds for holders made by createHolder, which always returns a
        // HorizBusinessItemViewHolder.
        bindHolder((HorizBusinessItemViewHolder) viewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Runs on every detach from the window, so a holder scrolled off screen is recycled even
        // if RecyclerView later reattaches it without a new bind.
        recycleHolder((HorizBusinessItemViewHolder) viewHolder);
    }

    /**
     * Only replaces the stored reference.
     */
    public void setDataSource(SectionItemList sectionItemList) {
        this.dataSource = sectionItemList;
    }

    public HorizBusinessItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 45766);
        return proxy.isSupported ? (HorizBusinessItemViewHolder) proxy.result : HorizBusinessViewHolderFactory.createViewHolder(viewType, viewGroup, this.clickListener);
    }

    public void bindHolder(HorizBusinessItemViewHolder horizBusinessItemViewHolder, int position) {
        // With no data source the bind is skipped and the holder keeps whatever it showed before.
        if (!PatchProxy.proxy(new Object[]{horizBusinessItemViewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 45770).isSupported && this.dataSource != null) {
            // The full list goes to the holder, which indexes it with position itself.
            horizBusinessItemViewHolder.bindItem(this.dataSource.getItems(), position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45769);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        SectionItemList sectionItemList = this.dataSource;
        if (sectionItemList != null) {
            return sectionItemList.getItemCount();
        }
        // No data source yields 0, so RecyclerView requests no view types and no binds.
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 45767);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        SectionItemList sectionItemList = this.dataSource;
        if (sectionItemList != null) {
            // The returned value must match one of the factory's type ids; any other number makes
            // createViewHolder build the error holder.
            return sectionItemList.getItemType(position);
        }
        // Without data the error type is returned, which the factory maps to
        // HorizBusinessErrorViewHolder.
        return HorizBusinessViewHolderFactory.errorViewType;
    }

    public void recycleHolder(HorizBusinessItemViewHolder horizBusinessItemViewHolder) {
        // A null holder is skipped; otherwise the holder's own recycle hook runs, which does
        // nothing in the base class.
        if (!PatchProxy.proxy(new Object[]{horizBusinessItemViewHolder}, this, changeQuickRedirect, false, 45768).isSupported && horizBusinessItemViewHolder != null) {
            horizBusinessItemViewHolder.recycle();
        }
    }
}
