// Stand-in for the image library's ImageCacheHelper (outside code): the folder of the app's image disk cache.
package com.ss.android.image;

import android.content.Context;

import com.ss.android.message.AppContextProvider;

import java.io.File;

public class ImageCacheHelper {
    public static File getDiskCacheDir() {
        Context context = AppContextProvider.getContext();
        File dir = new File(context.getCacheDir(), "image_cache");
        dir.mkdirs();
        return dir;
    }
}
