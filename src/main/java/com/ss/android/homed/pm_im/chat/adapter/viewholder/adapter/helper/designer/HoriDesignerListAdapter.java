/*
 * Feeds a horizontal RecyclerView of designer cards from a DesignerSectionHelper. Item count and
 * view types come from the helper, ItemViewHolderFactory turns a view type into a holder, and
 * binding hands the holder the helper's whole item list plus the position. The helper is set after
 * construction through setDataProvider; until then the list reports zero items and the placeholder
 * type. Each time a holder's view leaves the window, its recycle hook is called.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.HorizDesignerItemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.ItemViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;

public class HoriDesignerListAdapter extends RecyclerView.Adapter<HorizDesignerItemViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to the factory for each new holder; the error holder does not keep it.
     */
    private ChatMessageListener itemListener;
    /**
     * Null until setDataProvider is called; each read below checks for null first.
     */
    private DesignerSectionHelper dataProvider;

    public HoriDesignerListAdapter(ChatMessageListener listener) {
        itemListener = listener;
    }

    /**
     * The adapter is not notified here, so a new provider shows only once the RecyclerView
     * rebinds.
     */
    public void setDataProvider(DesignerSectionHelper provider) {
        dataProvider = provider;
    }

    public HorizDesignerItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy.proxy reports isSupported, its result is returned in place of the
        // factory call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45841);
        if (proxyResult.isSupported) {
            return (HorizDesignerItemViewHolder) proxyResult.result;
        }
        return ItemViewHolderFactory.createViewHolder(viewType, parent, itemListener);
    }

    public void bindItemViewHolder(HorizDesignerItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45844).isSupported) return;
        if (dataProvider != null) {
            // The holder gets the full list, not one item, and checks the position itself.
            holder.bindData(dataProvider.getItems(), position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45843);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (dataProvider != null) {
            // The count comes from getViewTypeCount, not from the size of getItems; a position
            // past the list's end is dropped by the normal holder's bounds check.
            return dataProvider.getViewTypeCount();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 45842);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (dataProvider != null) {
            return dataProvider.getViewType(position);
        } else {
            // With no provider the placeholder type is reported, which the factory maps to the
            // error holder.
            return ItemViewHolderFactory.TYPE_PLACEHOLDER;
        }
    }

    public void recycleViewHolder(HorizDesignerItemViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 45845).isSupported) return;
        if (viewHolder != null) {
            viewHolder.recycle();
        }
    }

    @NonNull
    @Override
    public HorizDesignerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizDesignerItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull HorizDesignerItemViewHolder holder) {
        // Calls the holder's recycle hook each time its view is detached from the window.
        recycleViewHolder(holder);
    }
}
