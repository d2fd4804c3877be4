/*
 * Sets up on-disk folders for the video engine and starts its data loader. A cache folder under
 * the app cache directory and a download folder under the app's external files directory are
 * created if missing and passed to the engine. The loader is then started, and a failure to start
 * is only printed.
 */
package com.alvabex.xg_base_video_player;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

import java.io.File;

public class DefaultCacheInitializer implements CacheInitializer {
    @Override
    public void initialize(Context context) {
        // Returns early once the loader is running, so repeated calls neither re-register folders
        // nor restart it.
        if (TTVideoEngine.dataLoaderIsRunning()) {
            return;
        }

        File image_cache_dir = new File(context.getCacheDir() + File.separator + "xg_flutter_video_cache");
        if (!image_cache_dir.exists()) {
            image_cache_dir.mkdir();
        }
        // 设置视频缓存目录
        TTVideoEngine.setStringValue(0, image_cache_dir.getAbsolutePath());

        // 下载目录位于应用的外部存储目录下
        File download_cache_dir = new File(context.getExternalFilesDir(null) + File.separator + "xg_flutter_video_download");
        if (!download_cache_dir.exists()) {
            // The download path is passed to the engine only if the folder already exists or mkdir
            // succeeds, whereas the cache path above is passed even when its mkdir fails.
            if (download_cache_dir.mkdir()) {
                TTVideoEngine.setStringValue(111, download_cache_dir.getAbsolutePath());
            }
        } else {
            TTVideoEngine.setStringValue(111, download_cache_dir.getAbsolutePath());
        }

        try {
            TTVideoEngine.startDataLoader(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
