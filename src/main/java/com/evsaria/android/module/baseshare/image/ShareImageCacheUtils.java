/*
 * Turns image URLs into local file paths for sharing, using the Fresco image pipeline.
 * getCachedImagePath looks up the encoded image in the pipeline's main disk cache, using
 * isImageCached first, and copies that file into the AreaInfo directory. loadShareImage instead
 * targets a file in the ShareBitmapSaver directory named by the URL's MD5 hex. If no such file
 * exists, fetchAndSaveImage decodes the image through the pipeline, and writeBitmapToFile stores
 * it as PNG. LoadFinishListener receives the path and a success flag. Each method first asks
 * PatchProxy.proxy and returns that result when isSupported is set.
 */
package com.evsaria.android.module.baseshare.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.image.AreaInfo;
import com.evsaria.android.mi.baseshare.info.LoadFinishListener;
import com.evsaria.android.utils.common.Md5HexDigest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 从缓存中拿本地路径
 */
public class ShareImageCacheUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    static boolean saveBitmapToFile(Bitmap bitmap, String localSavePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, localSavePath}, null,
                changeQuickRedirect, true, 79462);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Adds nothing beyond the proxy check, so it returns true only when writeBitmapToFile
        // wrote a PNG.
        return writeBitmapToFile(bitmap, localSavePath);
    }

    /**
     * 通过url获取图片在当前缓存中的存放位置
     * @param context `context`
     * @param url 图片url
     * @return 存放位置，没找到返回''
     */
    public static String getCachedImagePath(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 79459);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty url, an uncached image, a null cache resource and a failed copy all end in ""
        // rather than null.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String filePath = "";
        Uri uri = Uri.parse(url);
        if (isImageCached(uri)) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            // The key is built exactly as in isImageCached, so the hasKey check and this lookup
            // address the same disk-cache entry. The resource is still checked for null.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            FileBinaryResource resource = (FileBinaryResource) factory.getMainFileCache().getResource(cacheKey);
            if (resource == null) {
                return "";
            }
            File file = resource.getFile();
            if (file != null) {
                // The copy goes under the AreaInfo directory with a name converted by
                // FileNameUtils. Later calls for the same URL find it and skip copying.
                String cacheFolder = new AreaInfo(context).getDirectoryPath();
                String cacheFileName = com.bytedance.common.utility.FileNameUtils.convertName(file.getName());
                File cachedImagePath = new File(cacheFolder, cacheFileName);
                if (!cachedImagePath.exists()) {
                    FileUtils.copyFile(file.getAbsolutePath(), cacheFolder, cacheFileName);
                }
                // Checking existence again confirms that the copy worked. Otherwise filePath stays
                // "".
                if (cachedImagePath.exists()) {
                    filePath = cachedImagePath.getAbsolutePath();
                }
            }
        }
        return filePath;
    }

    /**
     * 通过uri检查图片是否存在本地缓存中
     * @param uri 图片uri
     * @return true有缓存，false无缓存
     */
    public static boolean isImageCached(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 79461);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only the main disk cache is queried, so an image held only in memory counts as not
        // cached.
        if (uri == null) {
            return false;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        return factory.getMainFileCache().hasKey(cacheKey);
    }

    public static void loadShareImage(Context context, String url, final LoadFinishListener loadFinishListener) {
        if (PatchProxy.proxy(new Object[]{context, url, loadFinishListener}, null, changeQuickRedirect, true, 79463).isSupported) {
            return;
        }
        String localSavePath = null;

        if (!TextUtils.isEmpty(url)) {
            // The same URL always maps to the same file name. The directory and separator match
            // ShareImageUtils.getIconFilePath.
            String targetFileName = Md5HexDigest.md5String(url);
            localSavePath = ShareBitmapSaver.getSaveDirectory(context) + File.separator + targetFileName;
        }

        if (!TextUtils.isEmpty(localSavePath)) {
            File file = new File(localSavePath);
            // An existing file is reported as success at once, with no fetch, so content saved
            // earlier for this URL is reused as is.
            if (file.exists()) {
                if (loadFinishListener != null) {
                    loadFinishListener.onLoadFinish(localSavePath, true);
                }
                return;
            }

            // The result then arrives later through the listener, not before this method returns.
            fetchAndSaveImage(context, url, localSavePath, loadFinishListener);
            return;
        }

        // Reached only when url is empty, and reported as success with an empty path.
        loadFinishListener.onLoadFinish("", true);
    }

    private static void fetchAndSaveImage(Context context, String url, final String savePath,
                                          final LoadFinishListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, savePath, listener}, null, changeQuickRedirect, true, 79460).isSupported) {
            return;
        }

        // With progressive rendering the data source can deliver intermediate results, so
        // onNewResultImpl waits for the finished one.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);

        // CallerThreadExecutor runs these callbacks on the thread that delivers the result, so
        // saving and the listener call happen there.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 79458).isSupported) {
                    return;
                }

                // Intermediate results are skipped, so only the final image is written.
                if (!source.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> result = source.getResult();
                try {
                    CloseableImage closeableImage = result.get();
                    if (closeableImage instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                        // The bitmap is written while the reference is still open. The finally
                        // block closes it afterwards, so the write must come first.
                        boolean ret = saveBitmapToFile(bitmap, savePath);
                        if (listener != null) {
                            listener.onLoadFinish(savePath, ret);
                        }
                    }
                } finally {
                    CloseableReference.closeSafely(result);
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 79457).isSupported) {
                    return;
                }

                if (listener != null) {
                    // A failed fetch reports an empty path and false.
                    listener.onLoadFinish("", false);
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    private static boolean writeBitmapToFile(Bitmap bitmap, String localSavePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, localSavePath}, null, changeQuickRedirect, true, 79464);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // An empty path throws instead of returning false, so callers must supply a non-empty
        // path.
        if (TextUtils.isEmpty(localSavePath)) {
            throw new NullPointerException("localSavePath is null");
        }

        File saveFile = new File(localSavePath);
        if (saveFile.exists()) {
            // Any old file is deleted and created again. A failing createNewFile is only printed,
            // because opening the FileOutputStream below creates the file or throws.
            saveFile.delete();
        }

        try {
            saveFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            // PNG is lossless, so the quality value does not change the output. A failed encode
            // deletes the partial file and returns false, and the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                saveFile.delete();
                return false;
            }
            fos.flush();
            fos.close();
            // The stream is closed here and again in finally; closing a FileOutputStream a second
            // time has no effect.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any IOException, including a missing directory, ends here with false.
        return false;
    }
}
