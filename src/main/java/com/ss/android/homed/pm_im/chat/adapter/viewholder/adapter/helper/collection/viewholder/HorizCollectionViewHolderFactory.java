/*
 * Maps a view type to a holder. TYPE_NORMAL and TYPE_END get their own holders with the click
 * listener, and every other value, including TYPE_ERROR, gets the error holder without a listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

public class HorizCollectionViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;

    // View types are numbered in declaration order.
    private static int typeCounter = 0;
    /**
     * Static initializers run in textual order, so TYPE_ERROR is 0, TYPE_NORMAL is 1 and TYPE_END
     * is 2; reordering these lines changes the values.
     */
    public static final int TYPE_ERROR = typeCounter++;
    public static final int TYPE_NORMAL = typeCounter++;
    public static final int TYPE_END = typeCounter++;

    public static HorizCollectionItemViewHolder create(int type, ViewGroup parent, ChatMessageListener clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), parent, clickListener}, null, patchRedirect, true, 45840);
        if (proxy.isSupported) {
            return (HorizCollectionItemViewHolder) proxy.result;
        }
        // For example, type 1 builds a normal holder, while 7 or -1 falls through to the error
        // holder.
        if (type == TYPE_NORMAL) {
            return new HorizCollectionItemNormalViewHolder(parent, clickListener);
        }else if(type == TYPE_END){
            return new HorizCollectionEndItemViewHolder(parent, clickListener);
        }else {
            return new HorizCollectionErrorViewHolder(parent);
        }
    }
}
