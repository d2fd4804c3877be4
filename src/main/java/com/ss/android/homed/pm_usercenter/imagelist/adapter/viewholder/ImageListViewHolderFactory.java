/*
 * Creates the view holder for the image list; orientation and viewType do not affect the choice,
 * so unless the sPatchRedirect call supplies a holder the result is always an
 * ImageListSimpleViewHolder.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener;

public class ImageListViewHolderFactory {

    public static ChangeQuickRedirect sPatchRedirect;

    public static ImageListBaseViewHolder createViewHolder(int orientation, ViewGroup parent, int viewType, ImageListAdapterListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orientation, parent, viewType, listener}, null, sPatchRedirect, true, 55782);
        if (result.isSupported) {
            return (ImageListBaseViewHolder) result.result;
        }
        // The viewType is still passed through and stored on the holder.
        return new ImageListSimpleViewHolder(parent, viewType, listener);
    }
}
