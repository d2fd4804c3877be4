// Stand-in for the socialbase downloader's utilities (outside code): removing a download's file and its temp file, and the bytes its chunks hold.
package com.ss.android.socialbase.downloader.utils;

import com.ss.android.socialbase.downloader.model.DownloadChunk;

import java.io.File;
import java.util.List;

public class DownloadUtils {
    /** Removes savePath/name and its ".tmp"; true when something was removed. */
    public static boolean cleanDownloadFile(int status, String savePath, String name) {
        if (savePath == null || name == null) {
            return false;
        }
        boolean target = new File(savePath, name).delete();
        boolean temp = new File(savePath, name + ".tmp").delete();
        return target || temp;
    }

    /** The listener type a binder flag names; the type has no constants here. */
    public static com.ss.android.socialbase.downloader.constants.ListenerType toListenerType(int flag) {
        return null;
    }

    public static long sumChunkBytes(List<DownloadChunk> chunks) {
        long sum = 0;
        for (DownloadChunk chunk : chunks) {
            sum += chunk.getCurrentOffset();
        }
        return sum;
    }
}
