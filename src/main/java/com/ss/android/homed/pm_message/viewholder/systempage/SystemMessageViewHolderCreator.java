/*
 * Maps a system-page data type to its card view holder. Type 3001 gives the image card, 3004 the
 * text-or-image card, 3002 and 3003 share the text card, and 3005 gives the new-message card. Any
 * other type returns null, so callers must handle a missing holder.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;

/**
 * 消息页面viewholder creator实现类
 */
public class SystemMessageViewHolderCreator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 实现消息页面的viewholder创建
     */
    public static BaseMessageCardViewHolder4System create(boolean isDark, int dataType, ViewGroup parent, int mode, SettingListener adapter) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDark ? (byte) 1 : (byte) 0), dataType, parent, mode, adapter}, null, changeQuickRedirect, true, 49221);
        if (result.isSupported) return (BaseMessageCardViewHolder4System) result.result;

        // Each holder receives mode as its position argument, which the base class stores in its
        // position field.
        if (dataType == 3001) {
            return new SystemImageMessageViewHolder4Mc(parent, isDark, mode, adapter);
        } else if (dataType == 3004) {
            return new SystemTextOrImageMessageViewHolder4Mc(parent, isDark, mode, adapter);
        } else if ((dataType == 3002) || (dataType == 3003)) {
            return new SystemTextMessageViewHolder4Mc(parent, isDark, mode, adapter);
        } else if (dataType == 3005) {
            return new NewSystemMessageViewHolder4Mc(parent, isDark, mode, adapter);
        }
        return null;
    }

}
