/*
 * Entry point for latest-page view holders. It turns the theme string into a dark flag and
 * forwards to LatestMessageViewHolderCreator only when the listener tag equals
 * "MESSAGE_LATEST_IMAGE". Any other tag, including null, returns null without looking at dataType.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;

/**
 * 最新页面viewholder factory
 */
public class LatestMessageViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据主题和数据类型来进行ViewHolder的创建
     */
    public static BaseMessageCardViewHolder4Latest create(String listenerTag, String themeMode, int dataType, ViewGroup parent, int mode, LatestMessageListener listener) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{listenerTag, themeMode, dataType, parent, mode, listener}, null, changeQuickRedirect, true, 49208);
        if (result.isSupported) return (BaseMessageCardViewHolder4Latest) result.result;

        // Only the exact string "dark" sets dark mode. Null or any other value, for example
        // "Dark", gives false, because TextUtils.equals is null-safe and case-sensitive.
        boolean isDark = TextUtils.equals(themeMode, "dark");


        // 类型判断
        if (TextUtils.equals("MESSAGE_LATEST_IMAGE", listenerTag)) {
            return LatestMessageViewHolderCreator.create(isDark, dataType, parent, mode, listener);
        }
        return null;
    }

}
