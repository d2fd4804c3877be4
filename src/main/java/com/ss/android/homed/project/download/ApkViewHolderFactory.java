/*
 * Builds view holders for ApkAdapter: unless PatchProxy.proxy supplies one, each call returns a
 * new ApkInfoViewHolder created for the given parent.
 */
package com.ss.android.homed.project.download;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.adapter.BaseViewHolder;
import com.ss.android.homed.project.download.adapter.viewholder.ApkInfoViewHolder;

public class ApkViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseViewHolder createHolder(int type, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), viewGroup}, null, changeQuickRedirect, true, 64662);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // type is not consulted, so every view type maps to the same holder class.
        return new ApkInfoViewHolder(viewGroup);
    }
}
