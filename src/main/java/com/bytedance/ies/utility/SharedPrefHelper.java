/*
 * Holds a default store name, a version number of 3, and an enum of value types that ends with
 * ALL.
 */
package com.bytedance.ies.utility;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SharedPrefHelper {
    private static String defaultSpName = "default_app_sp";
    private static int version = 3;

    enum Type {
        STRING,
        INTEGER,
        BOOLEAN,
        FLOAT,
        LONG,
        STRING_SET,
        ALL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
