package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Comparer equalsChecker = new Comparer();

    public static boolean isEqual(Object obj, Object obj2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, null, changeQuickRedirect, true, 4301);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return equalsChecker.isEqual(obj, obj2);
    }

    private static class Comparer {
        public static ChangeQuickRedirect changeQuickRedirect;

        Comparer() {
        }

        public boolean isEqual(Object obj, Object obj2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 4300);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Two nulls are equal; a null on only one side is not.
            return obj == obj2 || (obj != null && obj.equals(obj2));
        }
    }
}
