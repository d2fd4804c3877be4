/*
 * Maps an adapter view type to a conversation-list holder. Only SIMPLE_TYPE is recognised, and any
 * other type yields null, which the caller must handle.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationListener;

public class ConversationListViewHolderFactory {

    public static ChangeQuickRedirect patchRedirect;

    private static int typeCounter = 1;
    /**
     * typeCounter starts at 1, so SIMPLE_TYPE is 1 and typeCounter is left at 2; this relies on
     * typeCounter being initialised first.
     */
    public final static int SIMPLE_TYPE = typeCounter++;

    public static BaseConversationListViewHolder createViewHolder(int viewType, ViewGroup parent, int layout, ConversationListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(viewType), parent, Integer.valueOf(layout), listener}, null, patchRedirect, true, 47622);
        if (proxy.isSupported) {
            return (BaseConversationListViewHolder) proxy.result;
        }
        // A hotfix patch returning its own holder bypasses this check.
        if (viewType == SIMPLE_TYPE) {
            return new ConversationListSimpleViewHolder(parent, layout, listener);
        }
        return null;
    }
}
