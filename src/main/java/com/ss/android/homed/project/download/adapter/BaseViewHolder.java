/*
 * Base for list row holders: it wraps an inflated row view, offers a typed view lookup inside it,
 * and requires subclasses to fill the row from an ApkInfoAdapter position and a CIViewModel.
 */
package com.ss.android.homed.project.download.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.fragment.CIViewModel;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred at the call site, so a wrong expected type fails with
     * ClassCastException where the result is assigned, not here.
     */
    public final <T extends View> T findView(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 64675);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (itemView != null) {
            return itemView.findViewById(id);
        }
        return null;
    }

    public abstract void bind(ApkInfoAdapter apkInfoAdapter, CIViewModel model, int position);
}
