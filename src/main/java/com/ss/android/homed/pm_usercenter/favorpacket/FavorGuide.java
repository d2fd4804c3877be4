/*
 * Stores one flag, whether the favor pop has been shown, through SharedPrefsCache under the
 * "share_favor_guide" store. The getter and setter use the same store and key, so a written value
 * is read back.
 */
package com.ss.android.homed.pm_usercenter.favorpacket;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.SharedPrefsCache;

public class FavorGuide {

    public static ChangeQuickRedirect quickRedirect;

    public static boolean isFavorPopShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 54061);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false until setFavorPopShown has written a value.
        return SharedPrefsCache.getBoolean("share_favor_guide", "favor_pop_has_first_show", false);
    }

    public static void setFavorPopShown(boolean hasShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasShown ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 54060).isSupported) {
            return;
        }
        SharedPrefsCache.putBoolean("share_favor_guide", "favor_pop_has_first_show", hasShown);
    }

}
