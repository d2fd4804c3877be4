package com.bytedance.apm6.util;

import java.io.Closeable;

public class IoUtils {
    /** Closes the stream or channel if there is one, ignoring what closing throws. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
