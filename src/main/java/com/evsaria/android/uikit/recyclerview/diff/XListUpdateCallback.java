/*
 * Forwards the insert, remove, move and change events of a list diff straight to a RecyclerView
 * adapter's matching notify calls, passing positions and counts unchanged. Each callback first
 * lets PatchProxy handle the event and stops if that reports isSupported. A null adapter turns
 * every event into a no-op.
 */
package com.evsaria.android.uikit.recyclerview.diff;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class XListUpdateCallback implements ListUpdateCallback {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView.Adapter adapter;

    public XListUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 插入数据
     */
    @Override
    public void onInserted(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, patchRedirect, false, 80411).isSupported) {
            return;
        }

        if (adapter != null) {
            // count items starting at position are announced as new; e.g. position 3 with count 2
            // covers positions 3 and 4.
            adapter.notifyItemRangeInserted(position, count);
        }
    }

    /**
     * 删除数据
     */
    @Override
    public void onRemoved(int position, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, patchRedirect, false, 80410).isSupported) {
            return;
        }
        if (adapter != null) {
            // Positions refer to the list as it stands when the event arrives, because earlier
            // events in the same dispatch have already shifted it.
            adapter.notifyItemRangeRemoved(position, count);
        }
    }

    /**
     * 移动数据
     */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, patchRedirect, false, 80412).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * 数据发生改变
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count), payload}, this, patchRedirect, false, 80413).isSupported) {
            return;
        }
        if (adapter != null) {
            // The payload is passed on so a payload-aware bind can apply a partial update; a null
            // payload rebinds those items fully.
            adapter.notifyItemRangeChanged(position, count, payload);
        }

    }


}
