/*
 * Maps a latest-page data type to its card view holder. Types 2001 and 2002 both build a
 * LatestTextOrImageMessageViewHolder4Mc with the same arguments, and any other type yields null,
 * so callers must handle a null holder. LatestMessageViewHolderFactory calls it after matching the
 * listener tag.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;

/**
 * 最新页面viewholder creator实现类
 */
public class LatestMessageViewHolderCreator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 实现最新页面的viewholder创建
     */
    public static BaseMessageCardViewHolder4Latest create(boolean isDark, int dataType, ViewGroup parent, int mode, LatestMessageListener listener) {
        // isDark is packed as a Byte of 1 or 0 for the proxy call. When the proxy reports the call
        // as supported, its result is returned and the type check below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0), dataType, parent, mode, listener}, null, changeQuickRedirect, true, 49209);
        if (result.isSupported) return (BaseMessageCardViewHolder4Latest) result.result;

        if (dataType == 2001) {
            return new LatestTextOrImageMessageViewHolder4Mc(parent, isDark, mode, listener);
        } else if (dataType == 2002) {
            return new LatestTextOrImageMessageViewHolder4Mc(parent, isDark, mode, listener);
        }
        return null;
    }

}
