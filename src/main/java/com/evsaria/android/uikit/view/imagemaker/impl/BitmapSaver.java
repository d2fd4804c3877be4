package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.evsaria.android.utils.ThreadUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a JPEG file on a background thread. The callback runs on that thread; a null
 * bitmap or file, or any write error, ends in onFailure.
 */
public class BitmapSaver {

    public interface SaveCallback {
        void onSuccess();

        void onFailure();
    }

    public static void saveBitmap(Context context, final Bitmap bitmap, final int quality, final File file, final SaveCallback callback) {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean saved = save(bitmap, quality, file);
                if (callback != null) {
                    if (saved) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            }
        });
    }

    private static boolean save(Bitmap bitmap, int quality, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
