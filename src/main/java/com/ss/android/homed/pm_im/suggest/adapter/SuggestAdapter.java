/*
 * Turns a list of SuggestItem into RecyclerView rows and takes new lists as a DataCallback. onData
 * stores the list and redraws every row. getItemViewType uses each item's order as the view type,
 * onCreateViewHolder passes that type to SuggestViewHolderFactory with the shared listener, and
 * onBindViewHolder hands the item and its index to the holder's bind. Several methods first ask
 * PatchProxy with their own id, and when the result is supported they return it instead of running
 * their body.
 */
package com.ss.android.homed.pm_im.suggest.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.BaseSuggestViewHolder;

import java.util.ArrayList;

public class SuggestAdapter extends RecyclerView.Adapter implements DataCallback<ArrayList<SuggestItem>> {
    public static ChangeQuickRedirect sPatchRedirect;
    private ArrayList<SuggestItem> items;
    private SuggestActionListener listener;

    public SuggestAdapter(SuggestActionListener suggestActionListener) {
        this.listener = suggestActionListener;
    }

    /**
     * Every holder gets the listener given to the constructor, so all rows report to one place.
     */
    public BaseSuggestViewHolder createSuggestViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, sPatchRedirect, false,
                        48119);
        if (proxy.isSupported) {
            return (BaseSuggestViewHolder) proxy.result;
        }
        return SuggestViewHolderFactory.createViewHolder(viewType, viewGroup, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because every holder is created by createSuggestViewHolder.
        bindViewHolder((BaseSuggestViewHolder) viewHolder, index);
    }

    public void bindViewHolder(BaseSuggestViewHolder baseSuggestViewHolder, int index) {
        if (PatchProxy.proxy(new Object[]{baseSuggestViewHolder, new Integer(index)}, this,
                sPatchRedirect, false, 48116).isSupported) {
            return;
        }
        // Needs items to be set and index to be below its size; ArrayList.get throws otherwise.
        baseSuggestViewHolder.bind(this.items.get(index), index);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 48118);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ArrayList<SuggestItem> arrayList = this.items;
        // Before the first onData the list is null, and the adapter reports zero rows instead of
        // failing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSuggestViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this,
                sPatchRedirect,
                false, 48117);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The item's order doubles as the view type. For example, an item with order 3 gives type
        // 3, which onCreateViewHolder forwards to the factory; a null entry falls back to type 1.
        if (this.items.get(index) != null) {
            return this.items.get(index).getOrder();
        }
        return 1;
    }

    public void setItems(ArrayList<SuggestItem> arrayList) {
        // Keeps the caller's list by reference and does not notify. onData pairs this with
        // notifyDataSetChanged, so any other caller must notify the adapter itself.
        this.items = arrayList;
    }

    @Override
    public void onData(ArrayList<SuggestItem> data) {
        setItems(data);
        // Redraws every row, because no finer description of the change is available.
        notifyDataSetChanged();
    }
}
