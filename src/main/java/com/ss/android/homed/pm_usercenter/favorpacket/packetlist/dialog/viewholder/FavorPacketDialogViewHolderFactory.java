/*
 * Turns a dialog view-type id into the matching row holder. TYPE_CREATE builds a
 * FavorPacketDialogCreateViewHolder and TYPE_ITEM a FavorPacketDialogViewHolder; both get the
 * caller's listener and null log params.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogListener;

public class FavorPacketDialogViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_CREATE;
    public static final int TYPE_ITEM;

    /**
     * Starts at 1, so the static block makes TYPE_CREATE 1 and TYPE_ITEM 2. A new type needs
     * another increment in that same block to get a distinct id.
     */
    private static int typeCounter = 1;

    static {
        TYPE_CREATE = typeCounter++;
        TYPE_ITEM = typeCounter++;
    }

    public static BaseFavorPacketDialogViewHolder create(ViewGroup parent, int viewType, FavorPacketListDialogListener dialogListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType), dialogListener}, null, changeQuickRedirect, true, 54700);
        // A supported patch result replaces the holder this method would build.
        if (result.isSupported) {
            return (BaseFavorPacketDialogViewHolder) result.result;
        }
        if (viewType == TYPE_CREATE) {
            return new FavorPacketDialogCreateViewHolder(parent, dialogListener, null);
        } else if (viewType == TYPE_ITEM) {
            return new FavorPacketDialogViewHolder(parent, dialogListener, null);
        }
        // Any other viewType yields null, which the caller has to handle.
        return null;
    }
}
