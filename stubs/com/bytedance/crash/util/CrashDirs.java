// Stand-in for the crash SDK's folder helper (outside code): events under the app's files folder.
package com.bytedance.crash.util;

import android.content.Context;

import java.io.File;

public final class CrashDirs {
    public static File getEventDir(Context context) {
        return context == null ? null : new File(context.getFilesDir(), "npth/event");
    }
}
