/*
 * Maps RecyclerView view types to package card holders. The three type constants are numbered from
 * a shared counter. createViewHolder builds the normal or end holder for matching types and an
 * error holder for every other type, so unknown types still get a holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

public class HorizPackageViewHolderFactory {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static initializers run in source order, so default is 0, normal 1 and end 2, leaving the
     * counter at 3; inserting a constant between them shifts every later value.
     */
    private static int viewTypeCounter = 0;
    public final static int viewTypeDefault = viewTypeCounter++;
    public final static int viewTypeNormal = viewTypeCounter++;
    public final static int viewTypeEnd = viewTypeCounter++;

    // viewTypeDefault 也是一个错误页
    public static HorizPackageItemViewHolder createViewHolder(int viewType, ViewGroup parent, ChatMessageListener clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, clickListener}, null, quickRedirect, true, 45977);
        if (proxy.isSupported) {
            return (HorizPackageItemViewHolder) proxy.result;
        }
        HorizPackageItemViewHolder holder;
        if (viewType == viewTypeNormal) {
            holder = new HorizPackageItemNormalViewHolder(parent, clickListener);
        } else if (viewType == viewTypeEnd) {
            holder = new HorizPackageEndItemViewHolder(parent, clickListener);
        } else {
            // Any other value, such as 0 or 5, lands here, and this holder gets no click listener.
            holder = new HorizPackageErrorViewHolder(parent);
        }

        return holder;
    }
}
