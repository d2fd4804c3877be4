/*
 * Guards initialization arguments: requireNonNull throws IllegalArgumentException, with one fixed
 * message, if the varargs array itself is null or if any element in it is null.
 */
package com.ss.android.ad.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requireNonNull(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 33036).isSupported) {
            if (args == null) {
                throw new IllegalArgumentException("\u8be5\u521d\u59cb\u5316\u53c2\u6570\u4e0d\u80fd\u4e3anull\uff01");
            }
            int length = args.length;
            // The loop stops at the first null element, and the message does not say which
            // argument was missing.
            for (int i = 0; i < length; i++) {
                if (args[i] == null) {
                    throw new IllegalArgumentException("\u8be5\u521d\u59cb\u5316\u53c2\u6570\u4e0d\u80fd\u4e3anull\uff01");
                }
            }
        }
    }
}
