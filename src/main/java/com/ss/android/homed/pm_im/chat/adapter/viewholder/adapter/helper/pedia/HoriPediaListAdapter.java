/*
 * Adapts the items of a PediaSectionHelper into a horizontal RecyclerView list. The item count and
 * view types come from the helper. Holders are built by HorizPediaViewHolderFactory with the
 * shared click listener, and binding hands each holder the helper's whole item list plus a
 * position. The create, bind, recycle, view-type and count methods first ask PatchProxy, and a
 * result marked supported replaces their own logic. Until setDataHelper is called, the list
 * reports zero items and the error view type, and binding does nothing.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder.HorizPediaItemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder.HorizPediaViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper;

public class HoriPediaListAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect quickRedirect;

    private ChatMessageListener clickCallback;
    /**
     * Source of items, view types and count; stays null until setDataHelper is called, and every
     * use checks for null.
     */
    private PediaSectionHelper dataHelper;

    public HoriPediaListAdapter(ChatMessageListener clickCallback){
        this.clickCallback = clickCallback;
    }

    public void setDataHelper(PediaSectionHelper dataHelper){
        this.dataHelper = dataHelper;
    }

    public HorizPediaItemViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        // When the proxy reports the call as supported, its result is cast and returned in place
        // of the factory call.
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{parent, viewType}, this, quickRedirect, false, 45943);
        if(result.isSupported){
            return (HorizPediaItemViewHolder) result.result;
        }
        return HorizPediaViewHolderFactory
                .createViewHolder(viewType, parent, clickCallback);
    }

    public void bindItemViewHolder(HorizPediaItemViewHolder holder, int position){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{holder, position}, this, quickRedirect, false, 45946);
        if(result.isSupported){
            return;
        }
        // The holder gets the full list rather than one item, so it picks its own entry; the end
        // holder keeps the list for its click handler.
        if(dataHelper != null){
            holder.bindData(dataHelper.getItems(), position);
        }
    }

    public void recycleItemViewHolder(HorizPediaItemViewHolder holder){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{holder}, this, quickRedirect, false, 45942);
        if(result.isSupported){
            return;
        }
        // onViewDetached is a hook that only HorizPediaItemNormalViewHolder overrides.
        if(holder != null){
            holder.onViewDetached();
        }
    }

    @Override
    public int getItemViewType(int position){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{position}, this, quickRedirect, false, 45944);
        if(result.isSupported){
            return (int) result.result;
        }
        if(dataHelper != null){
            return dataHelper.getViewType(position);
        }
        // With no helper this is the factory's error type, which is 0 because it is the first
        // value taken from typeCounter.
        return HorizPediaViewHolderFactory.errorViewType;
    }

    @Override
    public int getItemCount(){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45945);
        if(result.isSupported){
            return (int) result.result;
        }
        // The count is the helper's getViewTypeCount; with no helper, zero items are shown.
        return (dataHelper == null ? 0 : dataHelper.getViewTypeCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only returns factory-built
        // HorizPediaItemViewHolder subclasses.
        bindItemViewHolder((HorizPediaItemViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder){
        // Detaching from the window, not recycling, is what triggers the holder's onViewDetached.
        recycleItemViewHolder((HorizPediaItemViewHolder) holder);
    }
}
