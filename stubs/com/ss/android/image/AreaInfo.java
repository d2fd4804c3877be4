// Stand-in for the image SDK storage area (outside code): the directory images are copied to for sharing, made on first use.
package com.ss.android.image;

import android.content.Context;

import java.io.File;

public class AreaInfo {
    private final Context context;

    public AreaInfo(Context context) {
        this.context = context;
    }

    /** External cache when present, else the internal cache, sub-directory "images". */
    public String getDirectoryPath() {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
