// Stand-in for the monitor library's native loader (outside code): the native library is not there, so it loads nothing.
package com.bytedance.monitor.util.loader;

import android.content.Context;

public final class LibraryLoadUtils {
    public static boolean loadLibrary(Context context, String name) {
        return false;
    }
}
