package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

/**
 * Hands out view-type ids and maps each one to a holder class.
 */
public class HorizBusinessViewHolderFactory {
    public static final int endViewType;
    public static final int errorViewType;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int normalViewType;
    private static int typeCounter;

    static {
        int i = typeCounter;
        typeCounter = i + 1;
        errorViewType = i;
        int i2 = typeCounter;
        typeCounter = i2 + 1;
        normalViewType = i2;
        int i3 = typeCounter;
        typeCounter = i3 + 1;
        endViewType = i3;
    }

    public static HorizBusinessItemViewHolder createViewHolder(int viewType, ViewGroup viewGroup, ChatMessageListener chatMessageListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(viewType), viewGroup, chatMessageListener}, null, changeQuickRedirect, true, 45812);
        if (proxy.isSupported) {
            return (HorizBusinessItemViewHolder) proxy.result;
        }
        if (viewType == normalViewType) {
            return new HorizBusinesstemNormalViewHolder(viewGroup, chatMessageListener);
        }
        if (viewType == endViewType) {
            return new HorizBusinessEndItemViewHolder(viewGroup, chatMessageListener);
        }
        // Any unknown type, including errorViewType, produces the error holder.
        return new HorizBusinessErrorViewHolder(viewGroup);
    }
}
