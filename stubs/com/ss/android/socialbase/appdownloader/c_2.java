// Stand-in for the app downloader's installer entry (outside code, obfuscated name): the download engine is not bundled, so no task can be installed.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

public class c_2 {
    /** Starts installing the finished task id; there are no tasks here, so it reports false. */
    public static boolean a(Context context, int id, boolean showToast) {
        return false;
    }
}
