package com.evsaria.android.module.baseshare.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The folder where the share module keeps its image files, and saving a captured bitmap there.
 */
public class ShareBitmapSaver {

    /**
     * The "share" folder in the external cache (the app cache when there is none); made if missing.
     */
    public static String getSaveDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a PNG file and returns its path, or null when it could not be written.
     */
    public static String save(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        String path = getSaveDirectory(context) + File.separator + "share_capture_" + System.currentTimeMillis() + ".png";
        return ShareImageCacheUtils.saveBitmapToFile(bitmap, path) ? path : null;
    }
}
