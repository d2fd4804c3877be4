package com.ss.android.homed.pm_im.gallery.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * Shows very long or very wide images in the zoomable view, from the file Fresco's disk cache
 * already holds for the URL.
 */
public class ImageZoomHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** An image needs the zoomable view when one side is more than ratio times the other. */
    public static boolean needZoom(int width, int height, int ratio) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        // With width 100, height 350 and ratio 3, 350 > 300 gives true; with height 250 it gives
        // false.
        return height > width * ratio || width > height * ratio;
    }

    public void showImage(Context context, IntensifyImageView imageView, String path, LoadingView loadingView,
                          PhotoImageView.OnFileSaveListener saveListener) {
        File file = path != null && path.startsWith("file://") ? new File(path.substring(7)) : cachedFile(path);
        if (file != null && file.exists()) {
            imageView.setImage(file);
            if (saveListener != null) {
                saveListener.onFileSaved(file, file.getAbsolutePath());
            }
        }
        // The spinner hides whether or not a file was found, and posting keeps the view change on
        // the main thread.
        mainHandler.post(loadingView::hideLoading);
    }

    private File cachedFile(String url) {
        if (url == null) {
            return null;
        }
        try {
            // The key is built the way Fresco encodes it for a plain request with no caller
            // context; the resource is null when nothing is cached.
            CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
            return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
