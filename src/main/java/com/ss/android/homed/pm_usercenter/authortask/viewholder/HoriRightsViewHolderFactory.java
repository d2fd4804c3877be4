/*
 * Builds the view holder for the horizontal rights list. Unless PatchProxy supplies a holder, each
 * call returns a new HoriUpRightsViewHolder for parent and listener, whatever viewType is.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class HoriRightsViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    public static HoriRightsBaseViewHolder create(ViewGroup parent, int viewType, TaskActionListener listener) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType), listener}, null, quickRedirect, true, 52299);
        if (changeResult.isSupported) {
            return (HoriRightsBaseViewHolder) changeResult.result;
        }
        // The third constructor argument is always passed as null here.
        return new HoriUpRightsViewHolder(parent, listener, null);
    }
}
