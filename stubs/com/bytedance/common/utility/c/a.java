// Stand-in for the common utility library loader (outside code): a(context, name) loads a native library and tells whether it worked.
package com.bytedance.common.utility.c;

import android.content.Context;
import android.util.Log;

public class a {
    public static boolean a(Context context, String libName) {
        if (libName == null || libName.length() == 0) return false;
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable t) {
            Log.w("LibraryLoader", "cannot load " + libName, t);
            return false;
        }
    }
}
