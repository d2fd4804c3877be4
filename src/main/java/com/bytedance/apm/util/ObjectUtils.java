/*
 * Null-safe equality: isEqual delegates to one shared Comparer instance. The Comparer treats two
 * nulls, or the same reference, as equal and otherwise calls equals on the first argument. Both
 * layers consult PatchProxy.proxy before running their own logic.
 */
package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Comparer equalsChecker = new Comparer();

    public static boolean isEqual(Object a, Object b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{a, b}, null, changeQuickRedirect, true, 4301);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return equalsChecker.isEqual(a, b);
    }

    private static class Comparer {
        public static ChangeQuickRedirect changeQuickRedirect;

        Comparer() {
        }

        public boolean isEqual(Object a, Object b) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 4300);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // (null, null) gives true, (null, "x") gives false because a is null, and ("x", null)
            // gives whatever "x".equals(null) returns, which is false.
            return a == b || (a != null && a.equals(b));
        }
    }
}
