/*
 * Combines several values into one int hash, treating null elements as 0 and returning 0 for a
 * null array.
 */
package com.ss.android.socialbase.permission;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class HashUtils {

    public static ChangeQuickRedirect changeRedirect;

    public static <T> int hashAll(T... values) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{values}, null, changeRedirect, true, 74195);
        if (proxyResult.isSupported){ return (Integer) proxyResult.result; }

        if (values == null) {
            return 0;
        }
        int hash = 1;
        for (T value : values) {
            // Shift and subtraction bind tighter than XOR, so each step computes (hash * 31) ^
            // elementHash. One element with hashCode 7 gives 31 ^ 7 = 24, and an empty array gives
            // 1.
            hash = (hash << 5) - hash ^ (value != null ? value.hashCode() : 0);
        }
        return hash;
    }
}
