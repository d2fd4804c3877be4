package com.ss.android.homed.pm_app_base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

/**
 * Asks the media scanner to index a saved file, so it shows up in the gallery.
 */
public class MediaScanUtils {

    private MediaScanUtils() {
    }

    /**
     * A null context or an empty path is ignored.
     */
    public static void scanFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
