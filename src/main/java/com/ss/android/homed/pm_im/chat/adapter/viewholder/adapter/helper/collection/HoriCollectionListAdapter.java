/*
 * Feeds a horizontal RecyclerView of collection cards from a CollectionItemList. The list supplies
 * the item count and a view type for each position. HorizCollectionViewHolderFactory turns each
 * type into a holder, and each holder then binds itself from the full item list and its position.
 * The data provider is set after construction and may stay null; in that case the list shows
 * nothing and any requested type is TYPE_ERROR. Holders get recycle() called when their view is
 * detached from the window.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder.HorizCollectionItemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder.HorizCollectionViewHolderFactory;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;

public class HoriCollectionListAdapter extends RecyclerView.Adapter {
    /**
     * Passed to each PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Handed to the factory for every new holder, so the card click handlers can report taps
     * through it.
     */
    private ChatMessageListener clickListener;

    public HoriCollectionListAdapter(ChatMessageListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stays null until setDataProvider is called, and every read of it below checks for null
     * first.
     */
    private CollectionItemList dataProvider;

    /**
     * Only stores the reference. No notify call is made here, so the list does not redraw until
     * the adapter is notified.
     */
    public void setDataProvider(CollectionItemList dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * The viewType comes from getItemViewType, so the provider's item type decides which holder
     * class the factory builds.
     */
    public HorizCollectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 45823);
        if (proxy.isSupported) {
            return (HorizCollectionItemViewHolder) proxy.result;
        }
        return HorizCollectionViewHolderFactory.create(viewType, parent, clickListener);
    }

    /**
     * Passes the whole item list plus the position so each holder picks out its own item. With no
     * provider, the holder keeps its previous content.
     */
    public void bindItem(HorizCollectionItemViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 45825).isSupported) {
            if (dataProvider != null) {
                holder.bind(dataProvider.getItems(), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45824);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return dataProvider != null ? dataProvider.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, if the provider returns TYPE_END for position 5, onCreateViewHolder builds
        // a HorizCollectionEndItemViewHolder for that row.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 45822);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (dataProvider != null) {
            return dataProvider.getItemType(position);
        } else {
            // Falling back to the error type means a holder can still be created when no data is
            // present.
            return HorizCollectionViewHolderFactory.TYPE_ERROR;
        }
    }

    public void recycleItem(HorizCollectionItemViewHolder holder) {
        if (!PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 45826).isSupported) {
            // Guards the recycle call, since RecyclerView may hand over a null holder.
            if (holder != null) {
                holder.recycle();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HorizCollectionItemViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Because recycling is tied to detach, a holder releases its state each time it scrolls
        // off screen, not only when it is reused.
        recycleItem((HorizCollectionItemViewHolder) holder);
    }
}
