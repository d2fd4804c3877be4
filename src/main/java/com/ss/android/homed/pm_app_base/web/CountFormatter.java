/*
 * Turns a positive count into a short label, with one truncated decimal and a "w" or "kw" suffix
 * above the thresholds.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CountFormatter {
    public static ChangeQuickRedirect quickRedirect;

    public static String formatCount(int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, quickRedirect, true, 42278);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Zero and negative counts yield the empty string, not "0".
        if (count <= 0) {
            return "";
        } else if (count >= 10000000) {
            // Example: 12345678 gives 1, then 2345678 / 1000000 = 2, so "1.2kw". Lower digits are
            // cut, not rounded.
            return count / 10000000 + "." + count % 10000000 / 1000000 + "kw";
        } else if (count >= 10000) {
            // Example: 15600 gives 1, then 5600 / 1000 = 5, so "1.5w".
            return count / 10000 + "." + count % 10000 / 1000 + "w";
        } else {
            return String.valueOf(count);
        }
    }
}
