// Stand-in for the legacy monitor's log uploader (outside code): uploads the log files of a folder written in a time
// range (seconds); no upload service is present, so it flushes and names the files it would send in android.util.Log.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import com.bytedance.apm.a.e;

import java.io.File;

public class a {
    public static void a(String logDir, long beginSeconds, long endSeconds, String scene, e flusher) {
        if (flusher != null) flusher.flushAlogDataToFile();
        File[] files = logDir == null ? null : new File(logDir).listFiles();
        int count = 0;
        if (files != null) {
            for (File f : files) {
                long t = f.lastModified() / 1000;
                if (t >= beginSeconds && t <= endSeconds) count++;
            }
        }
        Log.d("Monitor", "log upload " + scene + ": " + count + " files of " + logDir + " not sent (no upload service)");
    }
}
