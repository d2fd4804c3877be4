/*
 * Persists two values about closing the message tab tip, a close time and a close count, in
 * SharedPrefsCache under one shared group key. Each accessor first hands its call to PatchProxy
 * with its own fixed id. When a patch reports the call as supported, the setter skips the write
 * and the getter returns the patch's boxed result. Setters overwrite the stored value, and getters
 * return 0 when nothing has been written yet.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.tip;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.SharedPrefsCache;

public class MessageTabTipStore {
    public static ChangeQuickRedirect patchRedirect;

    public static void setCloseTime(long time) {
        // The long is boxed so it fits the Object[] argument list that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{new Long(time)}, null, patchRedirect, true, 523).isSupported) {
            return;
        }
        SharedPrefsCache.putLong("message_tab_open_push_tip","message_tab_tip_close_time",time);
    }

    public static long getCloseTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 524);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        return SharedPrefsCache.getLong("message_tab_open_push_tip","message_tab_tip_close_time",0L);
    }

    public static void setCloseCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, null, patchRedirect, true, 521).isSupported) {
            return;
        }
        SharedPrefsCache.putInt("message_tab_open_push_tip","message_tab_tip_close_count",count);
    }

    public static int getCloseCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 522);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return SharedPrefsCache.getInt("message_tab_open_push_tip","message_tab_tip_close_count",0);
    }
}
