/*
 * Forwards the four ListUpdateCallback events to a RecyclerView adapter as the matching ranged
 * notify calls, so only the affected rows are reported rather than the whole list. Each handler
 * first lets PatchProxy take the call and otherwise does nothing when no adapter was given.
 */
package com.ss.android.homed.pm_im;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class StableListUpdateCallback implements ListUpdateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; every callback checks it and silently drops the event in that case.
     */
    private RecyclerView.Adapter adapter;

    public StableListUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback

    public void onInserted(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 44011).isSupported) {
            return;
        }

        // Read into a local before the null check, so the check and the notify call use the same
        // reference.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(position, count);
        }
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback

    public void onRemoved(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, changeQuickRedirect, false, 44010).isSupported) {
            return;
        }

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(position, count);
        }
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback

    public void onMoved(int fromPosition, int toPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 44012).isSupported) {
            return;
        }

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // A move covers exactly one item, so both positions are passed straight through with
            // no count.
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback

    public void onChanged(int position, int count, Object payload) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count), payload}, this, changeQuickRedirect, false, 44013).isSupported) {
            return;
        }

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // The payload is passed through for partial rebinds; for example onChanged(3, 2, p)
            // notifies positions 3 and 4 with p.
            adapter.notifyItemRangeChanged(position, count, payload);
        }
    }
}
