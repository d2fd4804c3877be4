/*
 * Persists the push-prompt state and a conversation switch with SharedPrefsCache under the
 * "open_push_tip" group: the last close time as a long, the close count as an int and the switch
 * as a boolean. Each getter and setter first lets the patch proxy handle the call and returns its
 * result when supported.
 */
package com.ss.android.homed.pm_im.message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.SharedPrefsCache;

/**
 * 打开推送提示框及会话商家微信开关的本地存储
 */
public class OpenPushTipPreference {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置打开推送提示框最近一次的关闭时间
     */
    public static void setTipCloseTime(long time) {
        // The methods are static, so null is passed to the proxy as the receiver.
        if (PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 47986).isSupported) {
            return;
        }
        SharedPrefsCache.putLong("open_push_tip", "tip_close_time", time);
    }

    public static long getTipCloseTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47982);
        if (result.isSupported) {
            // This unboxing cast throws ClassCastException if a patch result is not a Long, and
            // NullPointerException if it is null.
            return (Long) result.result;
        }
        // Returns 0 when no close time has been saved.
        return SharedPrefsCache.getLong("open_push_tip", "tip_close_time", 0L);
    }

    /**
     * 设置打开推送提示框最近一次的关闭次数
     */
    public static void setTipCloseCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 47979).isSupported) {
            return;
        }
        // Stores the count exactly as given; nothing here increments or caps it.
        SharedPrefsCache.putInt("open_push_tip", "tip_close_count", count);
    }

    public static int getTipCloseCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47980);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 until a count has been written.
        return SharedPrefsCache.getInt("open_push_tip", "tip_close_count", 0);
    }

    /**
     * 会话商家微信开关，默认开启
     */
    public static boolean getConversationBusinessWechatSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47974);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SharedPrefsCache.getBoolean("open_push_tip", "key_conversation_business_wechat_switch", true);
    }

    public static void setConversationBusinessWechatSwitch(boolean flag) {
        // The flag is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 47984).isSupported) {
            return;
        }
        SharedPrefsCache.putBoolean("open_push_tip", "key_conversation_business_wechat_switch", flag);
    }
}
