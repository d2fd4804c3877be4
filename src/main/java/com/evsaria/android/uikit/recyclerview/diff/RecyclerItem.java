/*
 * Base for list items that supplies default comparison rules. Content counts as the same when both
 * keys match under TextUtils.equals, and identity falls back to equals. No partial-update payload
 * is produced, and subclasses supply getType and getKey.
 */
package com.evsaria.android.uikit.recyclerview.diff;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public abstract class RecyclerItem implements ItemCell {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 是否为相同内容
     */
    @Override
    public boolean isSameContent(ItemCell o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 80402);
        return proxyResult.isSupported ? (Boolean) proxyResult.result
                : null != o && TextUtils.equals(getKey(), o.getKey());
    }

    /**
     * 是否为同一条item
     */
    @Override
    public boolean isSameItem(ItemCell o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 80401);
        return proxyResult.isSupported ? (Boolean) proxyResult.result
                : this.equals(o);
    }

    /**
     * 进行局部更新
     */
    @Override
    public Object getPayload(ItemCell newItemCell) {

        // Returning null gives the diff callback no payload, so a changed item is rebound in full.
        return null;
    }


}
