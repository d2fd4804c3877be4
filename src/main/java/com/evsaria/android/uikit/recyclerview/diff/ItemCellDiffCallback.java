/*
 * Answers a list diff's size and per-position comparison queries for two lists of ItemCell by
 * delegating each question to the old item's own method, with the new item as the argument. Every
 * method first asks PatchProxy, and when its result reports isSupported that result is returned
 * instead of the local logic. The two lists are stored by reference, so changing them while a diff
 * runs would make positions disagree with the sizes already reported.
 */
package com.evsaria.android.uikit.recyclerview.diff;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.recyclerview.diff.DiffCallback;

import java.util.List;

public class ItemCellDiffCallback extends DiffCallback {
    public static ChangeQuickRedirect patchRedirect;
    private List<? extends ItemCell> oldItems;
    private List<? extends ItemCell> newItems;

    /**
     * Either list may be null: a null list counts as size 0, and while either is null every
     * comparison reports false and every payload is null.
     */
    public ItemCellDiffCallback(List<? extends ItemCell> oldItems, List<? extends ItemCell> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;

    }

    @Override
    public int getOldListSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80405);
        // The proxy result is unboxed straight to int, so a supported result has to be an Integer.
        return proxyResult.isSupported ? (Integer) proxyResult.result
                : oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80403);
        return proxyResult.isSupported ? (Integer) proxyResult.result
                : newItems == null ? 0 : newItems.size();
    }

    /**
     * 是否为相同内容
     *
     * @param oldItemPosition the position of the item in the old list
     * @param newItemPosition the position of the item in the new list
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, patchRedirect, false, 80404);
        // Positions come from the diff and must lie within each list's size, otherwise get throws;
        // content is only asked about for pairs the diff already judged to be the same item.
        return proxyResult.isSupported ? (Boolean) proxyResult.result
                : null != oldItems && null != newItems ? oldItems.get(oldItemPosition).isSameContent(newItems.get(newItemPosition)) : false;
    }

    /**
     * 是否为同一个item
     *
     * @param oldItemPosition the position of the item in the old list
     * @param newItemPosition the position of the item in the new list
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, patchRedirect, false, 80406);
        return proxyResult.isSupported ? (Boolean) proxyResult.result
                : null != oldItems && null != newItems ? oldItems.get(oldItemPosition).isSameItem(newItems.get(newItemPosition)) : false;
    }

    /**
     * 进行局部更新
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, patchRedirect, false, 80407);
        // A null payload means no partial update, so RecyclerView rebinds the whole item for that
        // change.
        return proxyResult.isSupported ? proxyResult.result
                : null != oldItems && null != newItems ? oldItems.get(oldItemPosition).getPayload(newItems.get(newItemPosition)) : null;
    }


}
