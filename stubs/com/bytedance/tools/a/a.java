// Stand-in for the CodeLocator entry (outside code): the view-inspection tool is not bundled, so the config is only kept.
package com.bytedance.tools.a;

import com.bytedance.tools.codelocator.a.c;

public class a {
    private static volatile c sConfig;

    public static void a(c config) {
        sConfig = config;
    }
}
