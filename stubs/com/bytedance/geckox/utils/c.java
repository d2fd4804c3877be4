// Stand-in for the GeckoX IO helper (outside code): closes quietly
package com.bytedance.geckox.utils;

import java.io.Closeable;

public class c {
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
