/*
 * Maps a view type to a designer holder: TYPE_NORMAL gives the normal card, TYPE_END gives the end
 * card, and any other value, TYPE_PLACEHOLDER included, gives the error holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

public class ItemViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counter used only to hand out the type constants in declaration order: TYPE_PLACEHOLDER is
     * 0, TYPE_NORMAL is 1 and TYPE_END is 2.
     */
    private static int nextTypeId = 0;

    public static final int TYPE_PLACEHOLDER = nextTypeId++;
    public static final int TYPE_NORMAL = nextTypeId++;
    public static final int TYPE_END = nextTypeId++;

    public static HorizDesignerItemViewHolder createViewHolder(int viewType, ViewGroup parent, ChatMessageListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, listener}, null, changeQuickRedirect, true, 45862);
        if (proxyResult.isSupported) {
            return (HorizDesignerItemViewHolder) proxyResult.result;
        }
        if (viewType == TYPE_NORMAL) {
            return new HorizDesignerNormalItemViewHolder(parent, listener);
        } else if (viewType == TYPE_END) {
            return new HorizDesignerEndItemViewHolder(parent, listener);
        } else {
            // Unknown types fall back to the error holder rather than failing.
            return new HorizDesignerErrorViewHolder(parent);
        }
    }
}
