/*
 * Maps adapter view types to holders: the normal and end types get their own holders with the
 * shared click listener, and any other value gets the error holder.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;

public class HorizPediaViewHolderFactory {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * The types are assigned from typeCounter in declaration order: error 0, normal 1, end 2;
     * reordering these lines changes the numbers.
     */
    private static int typeCounter = 0;
    public static final int errorViewType = typeCounter++;
    public static final int normalViewType = typeCounter++;
    public static final int endViewType = typeCounter++;

    public static HorizPediaItemViewHolder createViewHolder(int viewType, ViewGroup parent,
                                                            ChatMessageListener clickCallback){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewType, parent, clickCallback},
                null, quickRedirect, true, 45959);
        if(result.isSupported){
            return (HorizPediaItemViewHolder) result.result;
        }
        if(viewType == normalViewType){
            return new HorizPediaItemNormalViewHolder(parent, clickCallback);
        }else if(viewType == endViewType){
            return new HorizPediaEndItemViewHolder(parent, clickCallback);
        }
        // Any other value, including errorViewType, yields the error holder, which gets no
        // listener.
        return new HorizPediaErrorViewHolder(parent);
    }
}
