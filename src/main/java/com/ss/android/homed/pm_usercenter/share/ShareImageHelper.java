/*
 * Turns a share-image URL into a local file path. getCachedImagePath checks Fresco's main disk
 * cache through isImageCached and copies the cached file into the AreaInfo directory.
 * loadImageAsync instead uses a file in the app cache directory named by the URL's MD5. If that
 * file is missing, downloadImage fetches the decoded image through Fresco and saveBitmapAsPng
 * writes it as PNG. Async results arrive through LoadFinishListener.onLoadFinish(path, success),
 * where an empty path means there is no image.
 */
package com.ss.android.homed.pm_usercenter.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.FileNameUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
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
 * <pre>
 * 分享图片的本地缓存查询、加载与保存工具
 *</pre>
 */

public class ShareImageHelper {

    /**
     * <pre>
     * 根据图片Url获取图片在本地缓存的路径
     * </pre>
     *
     * @param ctx 上下文
     * @param url 图片的Url
     * @return String 图片在本地缓存的路径，如果没有缓存则为空字符串
     */
    public static String getCachedImagePath(Context ctx, String url) {
        // An empty or null URL yields "", the same value as a cache miss.
        if (StringUtils.isEmpty(url)) return "";
        File internalFile = null;
        Uri uri = Uri.parse(url);
        if (isImageCached(uri)) {
            // The key is built as in isImageCached, with a null caller context, so both look up
            // the same entry. The cache can still drop the entry between hasKey and getResource,
            // which is why resource is checked for null.
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            //根据URL得到缓存在本地的CacheKey
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            //根据CacheKey得到缓存在本地的资源
            BinaryResource resource = ImagePipelineFactory.getInstance()
                    .getMainFileCache().getResource(cacheKey);
            //如果此时这个资源为空则代表本地没有缓存就直接返回
            if (resource == null) return "";
            //从缓存资源中提取缓存文件
            File cachedImageFile = ((FileBinaryResource) resource).getFile();
            //如果这个缓存文件不为空就将其以新文件名复制到目标目录
            if (cachedImageFile != null) {
                // The copy goes to the AreaInfo directory rather than Fresco's cache directory.
                String path = new AreaInfo(ctx).getDirectoryPath();
                // The name comes from the cache file's name, so one cache entry always maps to the
                // same destination file.
                String name = FileNameUtils.convertName(cachedImageFile.getName());
                File file = new File(path, name);
                // An existing destination is reused as is; its contents are not compared with the
                // cache file.
                if (!file.exists()) {
                    // internalFile is set next whether the file was copied now or already existed.
                    FileUtils.copyFile(cachedImageFile.getAbsolutePath(), path, name);
                }
                internalFile = file;
            }
        }

        //将缓存文件转为绝对路径字符串
        return internalFile == null ? "" : internalFile.getAbsolutePath();
    }

    /**
     * 校验图片是否存在缓存中
     *
     * @param uri 需要查询图片的URI
     * @return boolean 是否存在
     */
    public static boolean isImageCached(Uri uri) {
        // A null URI counts as not cached.
        if (uri == null) return false;
        //校验该图片是否在缓存中
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(imageRequest, null);
        // Only the main disk cache is consulted; decoded images held only in memory report false.
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }


    /**
     * 异步加载图片
     *
     * @param ctx      上下文
     * @param url      图片的URL
     * @param callback 图片加载结束的回调
     */
    public static void loadImageAsync(Context ctx, String url, LoadFinishListener callback) {
        String saveDir = null;

        if (!TextUtils.isEmpty(url)) {
            // Example: cache dir "/x/cache" plus "/" plus the URL's MD5 hex. The same URL always
            // maps to the same file, so later calls find the saved PNG.
            saveDir = getCacheDirectory(ctx) + File.separator + Md5HexDigest.md5String(url);
        }

        if (!TextUtils.isEmpty(saveDir)) {
            File file = new File(saveDir);
            // An existing file is reported as success at once; its contents are not validated.
            if (file.exists()) {
                if (callback != null) {
                    callback.onLoadFinish(saveDir, true);
                }
                return;
            }
            // downloadImage reports the outcome itself, so returning here keeps the listener from
            // being called twice.
            downloadImage(ctx, url, saveDir, callback);
            return;
        }

        // This runs only when no download was started, i.e. with an empty url; it is then the only
        // call.
        if (callback != null) {
            callback.onLoadFinish("", true);
        }

    }

    /**
     * <pre>
     * 获取缓存目录
     * 外部存储已挂载或不可移除时使用外部缓存目录，否则使用内部缓存目录
     * </pre>
     *
     * @param context 上下文
     * @return String
     */
    public static String getCacheDirectory(Context context) {
        String path;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            // Either condition selects the external cache dir, so a mounted or non-removable store
            // wins; when getExternalCacheDir returns null the internal cache dir is used instead.
            path = context.getExternalCacheDir().getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        return path;
    }


    /**
     * <pre>
     * 通过Fresco加载图片
     * 若结果为Bitmap则以PNG格式保存到本地
     *</pre>
     *
     * @param ctx       上下文
     * @param url       图片的URL
     * @param localPath 图片存储到本地的路径
     * @param listener  调用结束的回调
     */
    private static void downloadImage(Context ctx, String url, final String localPath, final LoadFinishListener listener) {
        //根据URL构造图片加载请求
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        //获取图片管线
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        //获取解码后的图片
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, ctx);
        //监听执行结果
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            // Runs on whatever thread delivers the result, because of CallerThreadExecutor, so the
            // listener may be called off the main thread.
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Progressive rendering lets intermediate results arrive; only the finished result
                // is saved.
                if (!dataSource.isFinished()) return;
                //从执行结果中获得CloseableImage
                CloseableReference<CloseableImage> reference = dataSource.getResult();
                try {
                    // If the result is not a CloseableBitmap, the listener is never called.
                    CloseableImage closeableImage = reference.get();
                    //判断是否为CloseableBitmap
                    if (closeableImage instanceof CloseableBitmap) {
                        //将Bitmap保存到本地
                        boolean isSaveSuccess = saveBitmapAsPng(((CloseableBitmap) closeableImage).getUnderlyingBitmap(), localPath);
                        if (listener != null) {
                            listener.onLoadFinish(localPath, isSaveSuccess);
                        }
                    }
                } finally {
                    // The bitmap must be saved before this point, because closing the reference
                    // lets the pipeline release it.
                    CloseableReference.closeSafely(reference);
                }
            }


            // Failure reports "" with false, matching the empty-path case in loadImageAsync.
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                //加载失败时回调空路径
                if (listener != null)
                    listener.onLoadFinish("", false);
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Replaces any file at the path with a PNG; quality 100 makes no difference for lossless PNG.
     * Returns true once the stream is flushed and closed without an IOException.
     */
    private static boolean saveBitmapAsPng(Bitmap bitmap, String localSavePath) {
        if (TextUtils.isEmpty(localSavePath)) {
            // loadImageAsync only gets here with a non-empty path; an empty one would throw out of
            // the Fresco callback.
            throw new NullPointerException("localSavePath is null");
        }
        File file = new File(localSavePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            // A failure here is only logged; opening the stream below then reports the real error.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
