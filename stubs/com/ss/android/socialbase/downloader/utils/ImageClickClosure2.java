// Stand-in for the socialbase downloader's stream helper (outside code, under the name the callers use): closes streams quietly.
package com.ss.android.socialbase.downloader.utils;

import java.io.Closeable;

public class ImageClickClosure2 {
    public static void VideoViewHost(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
