// Stand-in for the downloader logger (outside code): b(tag, msg) writes a debug line to android.util.Log.
package com.ss.android.socialbase.downloader.d;

import android.util.Log;

public class a {
    public static void b(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }
}
