/*
 * Null-safe equality test: two nulls or the same reference are equal, a null against a non-null is
 * not, and in every other case the first argument's equals decides.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 放一些判断逻辑
 */
public class ObjectEquality {

    public static boolean isEqual(Object a, Object b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{a, b}, null, changeQuickRedirect, true, 82113);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return a == b || (a != null && a.equals(b));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
