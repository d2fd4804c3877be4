package com.bytedance.framwork.core.sdklib.apm6;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK library keeps its cache files, under the app's files directory.
 */
public class CacheFiles {
    /** The header cache directory (made when missing), or null before ApmContext is initialised. */
    public static File getHeaderDir() {
        Context context = ApmContext.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "apm6/header");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
