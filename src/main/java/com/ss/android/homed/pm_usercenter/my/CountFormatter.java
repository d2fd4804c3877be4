/*
 * Turns a count into a short display string: negatives become "--", values from 10000 up are
 * scaled to one truncated decimal with a "W" or "KW" suffix, and smaller values print as plain
 * digits.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CountFormatter {
    public static ChangeQuickRedirect quickRedirect;

    public static String formatCount(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, null, quickRedirect, true, 57008);
        // When PatchProxy reports isSupported, its result replaces the whole computation below.
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (count < 0) {
            return "--";
        }
        // The fraction is truncated, not rounded. For example, 12345678 gives whole 1 and fraction
        // 2, so "1.2KW", while 9999999 stays in the W branch as "999.9W".
        if (count >= 10000000) {
            int whole = count / 10000000;
            int fraction = (count % 10000000) / 1000000;
            return whole + "." + fraction + "KW";
        } else if (count >= 10000) {
            int whole = count / 10000;
            int fraction = (count % 10000) / 1000;
            return whole + "." + fraction + "W";
        } else {
            return String.valueOf(count);
        }
    }
}
