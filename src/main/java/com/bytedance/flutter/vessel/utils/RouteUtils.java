/*
 * Turns a route name plus its arguments into a key that differs when the arguments' hash differs;
 * a null or empty name always maps to "/".
 */
package com.bytedance.flutter.vessel.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class RouteUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getUniqueRouteName(String routeName, Object arguments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{routeName, arguments}, null, changeQuickRedirect,
                true, 10319);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(routeName)) {
            return "/";
        } else {
            // Example: "detail" with arguments whose hashCode is 42 gives "detail__42"; arguments
            // with equal hash codes give the same key.
            return routeName + "__" + arguments.hashCode();
        }
    }
}
