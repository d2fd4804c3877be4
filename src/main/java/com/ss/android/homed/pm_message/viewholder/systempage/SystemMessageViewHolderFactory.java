/*
 * Entry point for system-page view holders. It derives the dark flag from the theme string and
 * delegates to SystemMessageViewHolderCreator only for the tag "MESSAGE_SYSTEM". Every other tag
 * returns null, whatever the dataType.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;

/**
 * 消息页面viewholder factory
 */
public class SystemMessageViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据主题和数据类型来进行ViewHolder的创建
     */
    public static BaseMessageCardViewHolder4System create(
            String listenerTag, String themeMode, int dataType, ViewGroup parent, int mode, SettingListener adapter) {

        // When the proxy call reports support, its result is returned as the holder and the tag
        // check below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listenerTag, themeMode, dataType, parent, mode, adapter}, null, changeQuickRedirect, true, 49220);
        if (result.isSupported) return (BaseMessageCardViewHolder4System) result.result;

        // This is true only for the exact, case-sensitive string "dark"; a null theme counts as
        // not dark.
        boolean isDark = TextUtils.equals(themeMode, "dark");

        // 类型判断
        if (TextUtils.equals("MESSAGE_SYSTEM", listenerTag)) {
            return SystemMessageViewHolderCreator.create(isDark, dataType, parent, mode, adapter);
        }
        return null;
    }

}
