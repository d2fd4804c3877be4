// Stand-in for the hot-patch base's class-loader holder (outside code).
package com.bytedance.hotfix.base.utils;

public final class EnhancedRobustUtils {
    private static volatile ClassLoader classLoader;

    public static void setClassLoader(ClassLoader loader) {
        classLoader = loader;
    }
}
