/*
 * Turns ListUpdateCallback events, such as those DiffUtil dispatches, into the matching
 * RecyclerView.Adapter notify calls. It then repeats each event to an optional second callback.
 * Each of the four methods first asks PatchProxy whether the call is taken over; if it is, neither
 * the adapter nor the delegate hears of the event. Otherwise the adapter is notified before the
 * delegate, with the same arguments.
 */
package com.ss.android.homed.uikit.commonadapter.base;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BaseAdapterListUpdateCallback implements ListUpdateCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every range notification; being final, the target adapter cannot change after
     * construction.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Optional; when null, only the adapter is notified. Nothing in this class reassigns it after
     * construction.
     */
    private ListUpdateCallback delegate;

    public BaseAdapterListUpdateCallback(RecyclerView.Adapter adapter, ListUpdateCallback delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    @Override
    public void onInserted(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 69359).isSupported) {
            return;
        }
        adapter.notifyItemRangeInserted(position, count);
        if (delegate != null) {
            delegate.onInserted(position, count);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 69358).isSupported) {
            return;
        }
        adapter.notifyItemRangeRemoved(position, count);
        if (delegate != null) {
            delegate.onRemoved(position, count);
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 69360).isSupported) {
            return;
        }
        // A move carries two single positions, not a count: fromPosition 2 and toPosition 5 move
        // one item.
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (delegate != null) {
            delegate.onMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count), payload}, this, changeQuickRedirect, false, 69361).isSupported) {
            return;
        }
        // The payload passes through unchanged, so a null payload asks the adapter for a full
        // rebind of the range rather than a partial update.
        adapter.notifyItemRangeChanged(position, count, payload);
        if (delegate != null) {
            delegate.onChanged(position, count, payload);
        }
    }
}
