/*
 * Bridges image requests, whose params arrive as Gson JsonObject values and whose answers go to
 * Calls.RCallBack callbacks, onto the Fresco pipeline and the app's resources. Network URLs are
 * prefetched to disk and answered with a cached file path. Decoded loads return a bitmap or an
 * animated-image codec plus frame metadata, and getFrame decodes single frames on a worker
 * executor. Drawables are returned as raw bytes or as a density scale. Disk fetches whose file is
 * not found yet are parked in mPendingResults and answered later by the disk-cache listener; both
 * the parking and the answering run on the main looper.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonObject;
import com.ss.android.image.DiskCacheMonitor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultImage {
    /**
     * Handed to every PatchProxy.proxy call in this class's own methods. When the returned result
     * reports isSupported, the method returns that result (or just returns, if void) and its own
     * body is skipped. The nested classes keep their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances and used as the delivery executor for every pipeline subscription
     * here. Subscriber callbacks, including the ones that add to mPendingResults, therefore run on
     * the main looper.
     */
    private static final MainThreadExecutor sMainThreadExecutor = new MainThreadExecutor();

    /**
     * Created lazily by initDecodeExecutor on the first getFrame call and reused afterwards; only
     * getFrame uses it.
     */
    private Executor mDecodeExecutor;

    /**
     * Static, so one value serves all instances. It is only read as the fallback package when a
     * drawable name is not found in the app's own resources.
     */
    public static String sPluginPackageName;

    /**
     * The application context taken in the constructor; used for resource lookups and passed to
     * AnimatedImageCodec.intCodec.
     */
    public Context mContext;
    /**
     * Main-looper handler used to hand getFrame results and disk-cache listener work back to the
     * main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a caller-chosen key to the pinned static bitmap for that key; every read and write of
     * it happens inside synchronized (loadContexts).
     */
    public final Map<String, LoadContext> loadContexts = new HashMap<>();

    /* 待回调返回结果 */
    public LinkedList<PendingResult> mPendingResults = new LinkedList<>();

    /**
     * Registers the disk-cache listener right away. mOnDiskCacheListener is set by a field
     * initializer, and Java runs field initializers before the constructor body, so it is already
     * non-null here even though it is declared at the end of the class.
     */
    public DefaultImage(Context context) {
        mContext = context.getApplicationContext();
        DiskCacheMonitor.getInstance().addListener(mOnDiskCacheListener);
    }


    /**
     * Pins one decoded bitmap for a load key. It owns a cloned bitmap reference that stays open
     * until the reference count drops to zero in releaseNativeCache.
     */
    private static class LoadContext {
        public static ChangeQuickRedirect changeQuickRedirect;
        final String url;
        final CloseableReference<Bitmap> bitmapCloseableReference;
        final AtomicInteger refCount;

        LoadContext(String url, CloseableReference<Bitmap> bitmapCloseableReference) {
            this.url = url;
            this.bitmapCloseableReference = bitmapCloseableReference;
            // Starts at 1 because a context is only created by the first successful static load
            // for its key.
            this.refCount = new AtomicInteger(1);
        }

        /**
         * Called for each further load of a key that already has a context; returns the new count.
         */
        public int increaseRef() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9553);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            return refCount.incrementAndGet();
        }

        /**
         * Returns the count after decrementing; releaseNativeCache frees the context once this is
         * at or below zero.
         */
        public int decreaseRef() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9554);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            return refCount.decrementAndGet();
        }
    }

    /**
     * Adapts callbacks from an inner DataSource<D> for a subscriber that expects DataSource<R>.
     * Each event is forwarded as the same kind of event, but with the wrapping source passed
     * instead of the one that fired.
     */
    private static class CustomResultDataSubscriber<R, D> implements DataSubscriber<D> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DataSubscriber<R> mDataSubscriber;
        private DataSource<R> mResultDataSource;

        CustomResultDataSubscriber(DataSubscriber<R> dataSubscriber, DataSource<R> resultDataSource) {
            mDataSubscriber = dataSubscriber;
            mResultDataSource = resultDataSource;
        }

        @Override
        public void onNewResult(DataSource<D> dataSource) {
            if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9550).isSupported) {
                return;
            }
            // Passing mResultDataSource rather than dataSource is what lets the subscriber read
            // the substituted result through getResult.
            mDataSubscriber.onNewResult(mResultDataSource);
        }

        @Override
        public void onFailure(DataSource<D> dataSource) {
            if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9552).isSupported) {
                return;
            }
            mDataSubscriber.onFailure(mResultDataSource);
        }

        @Override
        public void onCancellation(DataSource<D> dataSource) {
            if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9551).isSupported) {
                return;
            }
            mDataSubscriber.onCancellation(mResultDataSource);
        }

        @Override
        public void onProgressUpdate(DataSource<D> dataSource) {
            if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9549).isSupported) {
                return;
            }
            mDataSubscriber.onProgressUpdate(mResultDataSource);
        }
    }

    /**
     * Wraps a DataSource<D> but reports a fixed result of another type. Status, progress, failure,
     * extras and closing all delegate to the inner source. fetchEncodedImage uses it to turn a
     * Void disk prefetch into a source whose result is the ImageRequest.
     */
    private static class CustomResultDataSource<R, D> implements DataSource<R> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DataSource<D> mDataSource;
        private R mResult;

        CustomResultDataSource(DataSource<D> dataSource, R result) {
            mDataSource = dataSource;
            mResult = result;
        }

        @Override
        public boolean isClosed() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9541);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.isClosed();
        }

        @Override
        public R getResult() {
            // Returns the value given at construction whatever state the inner source is in, so
            // callers rely on hasResult and isFinished for status.
            return mResult;
        }

        @Override
        public Map<String, Object> getExtras() {
            return mDataSource.getExtras();
        }

        @Override
        public boolean hasResult() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9548);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.hasResult();
        }

        @Override
        public boolean hasMultipleResults() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9544);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.hasMultipleResults();
        }

        @Override
        public boolean isFinished() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9545);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.isFinished();
        }

        @Override
        public boolean hasFailed() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9542);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.hasFailed();
        }

        @Override
        public Throwable getFailureCause() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9540);
            if (proxy.isSupported) {
                return (Throwable) proxy.result;
            }
            return mDataSource.getFailureCause();
        }

        @Override
        public float getProgress() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9546);
            if (proxy.isSupported) {
                return (Float) proxy.result;
            }
            return mDataSource.getProgress();
        }

        @Override
        public boolean close() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9543);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return mDataSource.close();
        }

        @Override
        public void subscribe(DataSubscriber<R> dataSubscriber, Executor executor) {
            if (PatchProxy.proxy(new Object[]{dataSubscriber, executor}, this, changeQuickRedirect, false, 9547).isSupported) {
                return;
            }
            // Subscribes to the inner source through an adapter, so the subscriber's callbacks
            // receive this wrapper, and with it the fixed result, on the given executor.
            mDataSource.subscribe(new CustomResultDataSubscriber<R, D>(dataSubscriber, this), executor);
        }
    }

    /**
     * 获取Drawable的id
     *
     * @return id
     */
    private int getIdFromDrawableName(String drawableName) {
        // Looks the name up as a drawable in the app's own package first and falls back to
        // ImageHelper with sPluginPackageName. A result of 0 means not found, and callers treat
        // any id <= 0 as invalid.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawableName},
                this, changeQuickRedirect, false, 9571);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Empty or null names return 0 without any lookup.
        if (TextUtils.isEmpty(drawableName)) {
            Log.d("ImagePlugin", "drawableName: " + drawableName + " is empty!");
            return 0;
        }
        int id = mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
        // getIdentifier returns 0 when the app has no drawable of that name, which is the only
        // case that reaches the plugin lookup.
        if (id == 0) {
            Log.d("ImagePlugin", "Native drawableName: " + drawableName + " may confuse.");
            //本地不存在有名称，检测是否是插件里面需要获取的图片
            id = ImageHelper.getDrawableId(sPluginPackageName, drawableName);
        }
        Log.d("ImagePlugin", "drawableName: " + drawableName + "'s id: " + id);
        return id;
    }

    /**
     * 只下载不解码
     */
    private static void fetchEncodedImage(String url, DataSubscriber<ImageRequest> callback) {
        // Downloads the URL into the disk cache without decoding and reports the ImageRequest, not
        // image data, to the callback on the main looper. Each request gets a supplier of a
        // wrapped prefetch source, and FirstAvailableDataSourceSupplier tries them in order. With
        // the single request from createImageRequests there is just one supplier.
        if (PatchProxy.proxy(new Object[]{url, callback},
                null, changeQuickRedirect, true, 9557).isSupported) {
            return;
        }
        final ImageRequest[] imageRequests = createImageRequests(url);
        List<Supplier<DataSource<ImageRequest>>> imageDataSourceSuppliers = new LinkedList<>();
        for (int i = 0; i < imageRequests.length; i++) {
            // Copied into a final local so the anonymous supplier can capture the loop index; each
            // supplier then reads its own slot of imageRequests.
            final int finalI = i;
            imageDataSourceSuppliers.add(new Supplier<DataSource<ImageRequest>>() {
                @Override
                public DataSource<ImageRequest> get() {
                    PatchProxyResult proxy =
                            PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9531);
                    if (proxy.isSupported) {
                        return (DataSource<ImageRequest>) proxy.result;
                    }
                    // prefetchToDiskCache yields a DataSource<Void>. The wrapper keeps its status
                    // and closing but reports imageRequests[finalI] as the result.
                    return new CustomResultDataSource<ImageRequest, Void>(
                            Fresco.getImagePipeline().prefetchToDiskCache(imageRequests[finalI], null, Priority.HIGH), imageRequests[finalI]) {
                        @Override
                        public boolean hasResult() {
                            PatchProxyResult proxy =
                                    PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9530);
                            if (proxy.isSupported) {
                                return (boolean) proxy.result;
                            }
                            // Overridden because the Void prefetch source never holds a value.
                            // Asking the pipeline whether the request is in the disk cache makes
                            // the prefetch count as having a result only when the encoded image is
                            // actually on disk.
                            return Fresco.getImagePipeline().isInDiskCacheSync(imageRequests[finalI]);
                        }
                    };
                }
            });
        }

        // get() builds the combined source at once, and subscribing with sMainThreadExecutor makes
        // the callback's methods run on the main looper.
        FirstAvailableDataSourceSupplier.create(imageDataSourceSuppliers).get().subscribe(callback, sMainThreadExecutor);
    }

    /**
     * Always returns a one-element array. The element is null when the URL is empty or null;
     * otherwise it is a plain request for the parsed URI with builder defaults.
     */
    private static ImageRequest[] createImageRequests(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url},
                null, changeQuickRedirect, true, 9558);
        if (proxy.isSupported) {
            return (ImageRequest[]) proxy.result;
        }
        ImageRequest[] imageRequests;
        ImageRequest defaultImageRequest = null;
        if (!TextUtils.isEmpty(url)) {
            defaultImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        }
        imageRequests = new ImageRequest[]{defaultImageRequest};
        return imageRequests;
    }

    /**
     * Maps a request to its encoded cache key with the pipeline's key factory and looks that key
     * up on disk; a null request yields null.
     */
    private static File getCachedImageOnDisk(ImageRequest imageRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageRequest},
                null, changeQuickRedirect, true, 9569);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        if (imageRequest != null) {
            return getCachedImageOnDisk(Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(imageRequest, null));
        }
        return null;
    }

    /**
     * Checks the main file cache first, and the small-image cache only when the main one lacks the
     * key. Returns the backing file only when the entry is a FileBinaryResource, and null for a
     * null key, a miss in both caches or any other resource type.
     */
    private static File getCachedImageOnDisk(CacheKey cacheKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cacheKey},
                null, changeQuickRedirect, true, 9560);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        BinaryResource cachedEntry = null;
        if (cacheKey != null) {
            ImagePipelineFactory instance = ImagePipelineFactory.getInstance();
            FileCache mainDiskFileCache = instance.getMainFileCache();
            FileCache smallImageDiskCache = instance.getSmallImageFileCache();
            if (mainDiskFileCache != null && mainDiskFileCache.hasKey(cacheKey)) {
                cachedEntry = mainDiskFileCache.getResource(cacheKey);
            } else if (smallImageDiskCache != null && smallImageDiskCache.hasKey(cacheKey)) {
                cachedEntry = smallImageDiskCache.getResource(cacheKey);
            }

            if (cachedEntry instanceof FileBinaryResource) {
                return ((FileBinaryResource) cachedEntry).getFile();
            }
        }

        return null;
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
     * both streams. A 2500-byte resource is read as 1024 + 1024 + 452 bytes, and an empty stream
     * gives a zero-length array.
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inStream},
                null, changeQuickRedirect, true, 9561);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Checks the type of the current result and closes the reference taken for the check.
     */
    private static boolean resultIs(DataSource<CloseableReference<CloseableImage>> dataSource, Class<?> type) {
        // Takes the current result reference only for the instanceof test and always closes it in
        // finally, so callers that need the image fetch their own reference afterwards.
        CloseableReference<CloseableImage> reference = dataSource.getResult();
        try {
            return reference != null && type.isInstance(reference.get());
        } finally {
            CloseableReference.closeSafely(reference);
        }
    }

    public void fetchImage(final JsonObject params, final Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback},
                this, changeQuickRedirect, false, 9556).isSupported) {
            return;
        }
        String url = params.get("url").getAsString();
        if (TextUtils.isEmpty(url)) {
            callback.onError(new IllegalArgumentException("image url is empty!"));
            return;
        }
        String scheme = url.substring(0, url.indexOf("://"));
        switch (scheme) {
            case "https":
            case "http":
                fetchNetwork(url, params, callback);
                break;
            // Only http and https are served; every other scheme is reported through the callback,
            // not thrown.
            default:
                callback.onError(new IllegalArgumentException("unsupported image url scheme: " + scheme));
                break;
        }
    }

    /**
     * Resolves with a map holding "filePath" for the disk-cached file. jsonObject is only passed
     * to the patch proxy and is not read here.
     */
    private void fetchNetwork(String url, JsonObject jsonObject, final Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{url, jsonObject,callback},
                this, changeQuickRedirect, false, 9559).isSupported) {
            return;
        }
        // Created once per call and filled only on success, so each call's callback gets its own
        // map.
        final Map result = new HashMap();
        fetchEncodedImage(url, new BaseDataSubscriber<ImageRequest>() {
            @Override
            public void onFailureImpl(DataSource<ImageRequest> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9532).isSupported) {
                    return;
                }
                callback.onError(dataSource.getFailureCause());
            }

            @Override
            public void onNewResultImpl(DataSource<ImageRequest> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9533).isSupported) {
                    return;
                }
                // The subscriber's result is the ImageRequest carried by the wrapper, so a
                // finished source with a request present means the prefetch completed. Anything
                // else is reported as a fetch error.
                if (dataSource.isFinished() && dataSource.getResult() != null) {
                    ImageRequest imageRequest = dataSource.getResult();
                    File cachedImageOnDisk = getCachedImageOnDisk(imageRequest);
                    if (cachedImageOnDisk != null) {
                        result.put("filePath", cachedImageOnDisk.getAbsolutePath());
                        callback.onResult(result);
                    } else {
                        // 等待回调时才实际回调，避免一直阻塞
                        CacheKey cacheKey = Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(imageRequest, null);
                        // Parked under the same encoded cache key that getCachedImageOnDisk looked
                        // up. mOnDiskCacheListener answers the entry later, when a disk write for
                        // that key is reported as succeeded or failed.
                        mPendingResults.add(new PendingResult(cacheKey, callback));
                    }
                } else {
                    callback.onError(new IllegalStateException("image fetch error"));
                }
            }
        });
    }

    /**
     * 请求Decode后的，结果可能是CloseableStaticBitmap或者是CloseableAnimatedImage
     */
    private static void fetchDecodeImage(String url, int width, int height, DataSubscriber<CloseableReference<CloseableImage>> callback) {
        // Requests a decoded image, adding a resize hint from whichever of width and height are
        // positive; the result is delivered on the main looper.
        if (PatchProxy.proxy(new Object[]{url,width,height,callback},
                null, changeQuickRedirect, true, 9562).isSupported) {
            return;
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // A missing dimension is passed as 1. Width 300 with height 0 gives ResizeOptions(300, 1),
        // height 200 with width 0 gives ResizeOptions(1, 200), and when neither is positive no
        // resize option is set.
        if (width > 0 && height <= 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, 1));
        } else if (height > 0 && width <= 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(1, height));
        } else if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }

        ImageRequest thumbnailRequest = imageRequestBuilder.build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(thumbnailRequest, null);
        dataSource.subscribe(callback, sMainThreadExecutor);
    }

    /**
     * Follows the same disk-prefetch flow as fetchNetwork, but reads "url" from params without the
     * scheme check. It answers with "filePath" either at once or through a parked PendingResult.
     */
    public void loadEncodeByNative(final JsonObject params, final Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback},
                this, changeQuickRedirect, false, 9568).isSupported) {
            return;
        }
        final Map result = new HashMap();
        fetchEncodedImage(params.get("url").getAsString(), new BaseDataSubscriber<ImageRequest>() {
            @Override
            public void onFailureImpl(DataSource<ImageRequest> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9534).isSupported) {
                    return;
                }
                // Substitutes a generic IllegalStateException when the source gives no failure
                // cause, so onError never receives null here.
                callback.onError(dataSource.getFailureCause() != null ? dataSource.getFailureCause() : new IllegalStateException("unknown error"));
            }

            @Override
            public void onNewResultImpl(DataSource<ImageRequest> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9535).isSupported) {
                    return;
                }
                if (dataSource.isFinished() && dataSource.getResult() != null) {
                    ImageRequest imageRequest = dataSource.getResult();
                    File cachedImageOnDisk = getCachedImageOnDisk(imageRequest);
                    if (cachedImageOnDisk != null) {
                        result.put("filePath", cachedImageOnDisk.getAbsolutePath());
                        callback.onResult(result);
                    } else {
                        // 等待回调时才实际回调，避免一直阻塞
                        CacheKey cacheKey = Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(imageRequest, null);
                        mPendingResults.add(new PendingResult(cacheKey, callback));
                    }
                } else {
                    callback.onError(new IllegalStateException("image fetch error"));
                }
            }
        });
    }

    /**
     * Decodes the URL at the requested size and answers with a map of codec, frameCount,
     * repeatCount, frameDurations, width and height. Static bitmaps are also pinned in
     * loadContexts under key, so each successful static load is matched by a
     * releaseNativeCache(key) call to free it. scale is only passed to the patch proxy.
     */
    public void loadByNative(final String url, final int width, final int height, final float scale,
                             final Calls.RCallBack<Map> callback, final String key) {
        if (PatchProxy.proxy(new Object[]{url,width,height,scale,callback,key},
                this, changeQuickRedirect, false, 9563).isSupported) {
            return;
        }
        final Map result = new HashMap();
        fetchDecodeImage(url, width, height, new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9536).isSupported) {
                    return;
                }
                // Falls back to a generic exception when no failure cause is available.
                callback.onError(dataSource.getFailureCause() != null ?
                        dataSource.getFailureCause() : new IllegalAccessException("unknown error"));
            }

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource},
                        this, changeQuickRedirect, false, 9537).isSupported) {
                    return;
                }
                // Intermediate callbacks without a result are ignored; nothing is sent to the
                // callback until an image is present.
                if (!dataSource.hasResult()) {
                    return;
                }
                // Animated results are tested first; each resultIs call takes and closes its own
                // reference.
                if (resultIs(dataSource, CloseableAnimatedImage.class)) {
                    CloseableAnimatedImage animatedImage = (CloseableAnimatedImage) dataSource.getResult().get();
                    AnimatedImage image = animatedImage.getImage();
                    AnimatedImageCodec codec = new AnimatedImageCodec(animatedImage, width, height);
                    // intCodec receives the application context. When it returns false, the load
                    // is reported as failed and no result map is sent.
                    if (!codec.intCodec(mContext)) {
                        callback.onError(new IllegalAccessException("unknown"));
                        return;
                    }
                    int frameCount = image.getFrameCount();
                    // A single-frame animated image is returned as the bitmap of frame 0 instead
                    // of the codec, and frameCount is then -1, the same value used for static
                    // bitmaps. A 12-frame image returns the codec itself with frameCount 12.
                    if (frameCount == 1) {
                        result.put("codec", codec.getFrame(0));
                    } else {
                        result.put("codec", codec);
                    }
                    result.put("frameCount", (frameCount) <= 1 ? -1 : frameCount);
                    result.put("repeatCount", image.getLoopCount());
                    result.put("frameDurations", image.getFrameDurations());
                    result.put("width", image.getWidth());
                    result.put("height", image.getHeight());
                    callback.onResult(result);
                } else if (resultIs(dataSource, CloseableStaticBitmap.class)) {
                    // The static branch takes its own reference to the decoded image and clones
                    // the underlying bitmap reference from it; both are closed in the finally
                    // block once the result has been delivered.
                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                    CloseableReference<Bitmap> bitmapCloseableReference = null;
                    if (imageReference != null && imageReference.get() instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap staticBitmap = (CloseableStaticBitmap) imageReference.get();
                        bitmapCloseableReference = staticBitmap.cloneUnderlyingBitmapReference();
                    }
                    try {
                        synchronized (loadContexts) {
                            if (!loadContexts.containsKey(key)) {
                                // The map keeps its own clone of the bitmap reference, because the
                                // local bitmapCloseableReference is closed in the finally block
                                // right after the callback. Only the first load for a key stores a
                                // clone.
                                loadContexts.put(key, new LoadContext(url, bitmapCloseableReference.clone()));
                            } else {
                                // A later load with the same key keeps the first stored bitmap and
                                // only raises the count, so two loads with key "k" leave a count
                                // of 2.
                                loadContexts.get(key).increaseRef();
                            }
                        }
                        // The Bitmap handed to the callback comes from the local clone, which is
                        // closed right after onResult returns. The clone stored in loadContexts
                        // shares the same underlying bitmap and keeps it open afterwards.
                        Bitmap bitmap = bitmapCloseableReference.get();
                        result.put("codec", bitmap);
                        result.put("frameCount", -1);
                        result.put("repeatCount", -1);
                        result.put("width", bitmap.getWidth());
                        result.put("height", bitmap.getHeight());
                        result.put("frameDurations", null);
                        callback.onResult(result);
                    } finally {
                        CloseableReference.closeSafely(bitmapCloseableReference);
                        CloseableReference.closeSafely(imageReference);
                    }

                }
            }
        });
    }

    /**
     * Drops one reference for key. Empty keys and unknown keys are ignored, so releases after the
     * entry is gone do nothing.
     */
    public void releaseNativeCache(final String key) {
        if (PatchProxy.proxy(new Object[]{key},
                this, changeQuickRedirect, false, 9566).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (loadContexts) {
            LoadContext context = loadContexts.get(key);
            if (context == null) {
                return;
            }
            int nativeRefCount = context.decreaseRef();
            // Example: after two loads with key "k" the count is 2. The first release leaves 1 and
            // keeps the bitmap; the second reaches 0, removes the entry, closes the stored clone
            // and evicts the URL from the memory cache.
            if (nativeRefCount <= 0) {
                loadContexts.remove(key);
                if (context.bitmapCloseableReference != null) {
                    context.bitmapCloseableReference.close();
                }
                // Eviction uses the plain URL, not the resized request, and runs only when the
                // last holder of the key has released it.
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(context.url));
            }
        }
    }


    //----------------------------------------Util------------------------------------------
    /**
     * 获取 Drawable
     */
    public void fetchDrawable(JsonObject params, final Calls.RCallBack<Map> callback) {
        // Looks up the drawable by name and answers with its raw resource bytes under "data"; any
        // exception while opening or reading the resource goes to onError.
        if (PatchProxy.proxy(new Object[]{params, callback},
                this, changeQuickRedirect, false, 9565).isSupported) {
            return;
        }
        final String drawableName = params.get("drawableName").getAsString();
        final int id = getIdFromDrawableName(drawableName);
        // Covers both an empty name and a name found in neither the app nor the plugin package.
        if (id <= 0) {
            callback.onError(new IllegalAccessException("drawableName: " + drawableName + "'s id is invalid!"));
            return;
        }
        try {
            InputStream resourceStream = mContext.getResources().openRawResource(id);
            Map result = new HashMap();
            result.put("data", readStream(resourceStream));
            callback.onResult(result);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * 获取 Drawable 的缩放比
     */
    public void getScale(JsonObject params, final Calls.RCallBack<Map> callback) {
        // Answers with the density ratio of the resource the framework selects for the named
        // drawable; an empty name and an unresolved id are both reported through onError.
        if (PatchProxy.proxy(new Object[]{params, callback},
                this, changeQuickRedirect, false, 9570).isSupported) {
            return;
        }
        final String drawableName = params.get("drawableName").getAsString();
        if (TextUtils.isEmpty(drawableName)) {
            callback.onError(new IllegalAccessException("drawable name is null!"));
            return;
        }
        final int id = getIdFromDrawableName(drawableName);
        if (id <= 0) {
            Log.d("ImagePlugin", "drawableName: " + drawableName + "'s id is invalid!");
            callback.onError(new IllegalAccessException("drawableName: " + drawableName + "'s id is invalid!"));
            return;
        }
        try {
            TypedValue value = new TypedValue();
            // Density 0 asks for the value resolved for the current configuration, and resolveRefs
            // true follows references to the final resource. value.density is then the density the
            // chosen resource was made for.
            mContext.getResources().getValueForDensity(id, 0, value, true);
            Map result = new HashMap();
            // Divides by 160, Android's baseline density: a drawable taken from a 480 dpi bucket
            // gives 3.0, and one from a 240 dpi bucket gives 1.5.
            result.put("scale", value.density / 160D);
            callback.onResult(result);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * 获取codec指定帧的 bitmap
     */
    public void getFrame(final Object codec, final int currentFrame, final Calls.RCallBack<Map> callBack) {
        // Decodes one frame of an animated codec on the decode executor and posts a map with
        // "bitmap" back to the main looper. Callbacks are made only when codec is an
        // AnimatedImageCodec.
        if (PatchProxy.proxy(new Object[]{codec, currentFrame, callBack},
                this, changeQuickRedirect, false, 9573).isSupported) {
            return;
        }
        // The executor is created on first use, so the reflective lookup in initDecodeExecutor
        // runs when a frame is first requested.
        if (mDecodeExecutor == null) {
            initDecodeExecutor();
        }
        mDecodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{},
                        this, changeQuickRedirect, false, 9539).isSupported) {
                    return;
                }
                // The instanceof test already excludes null. Other codec types, such as the Bitmap
                // returned for single-frame images, leave the callback uncalled.
                if (codec != null && codec instanceof AnimatedImageCodec) {
                    Bitmap bitmap = ((AnimatedImageCodec) codec).getFrame(currentFrame);
                    final Map result = new HashMap();
                    result.put("bitmap", bitmap);
                    // Decoding stays on the worker thread; only delivery is moved to the main
                    // thread through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{},
                                    this, changeQuickRedirect, false, 9538).isSupported) {
                                return;
                            }
                            callBack.onResult(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reuses the pipeline's own decode executor by reading the factory's private "mConfig" field
     * through reflection. Any failure there is logged, and a fixed pool of two background-priority
     * threads is created instead.
     */
    private void initDecodeExecutor() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 9572).isSupported) {
            return;
        }
        try {
            Field field = Fresco.getImagePipelineFactory().getClass().getDeclaredField("mConfig");
            field.setAccessible(true);
            ImagePipelineConfig config = (ImagePipelineConfig) field.get(Fresco.getImagePipelineFactory());
            mDecodeExecutor = config.getExecutorSupplier().forDecode();
        } catch (Exception e) {
            Log.d("DecodeExecutor", "exceptin: ", e);
        }
        // Also reached when reflection succeeded but the config supplied no decode executor, so
        // the body always leaves mDecodeExecutor set.
        if (mDecodeExecutor == null) {
            mDecodeExecutor = Executors.newFixedThreadPool(2,
                    new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND,
                            "BDFrescoDecodeExecutor",
                            true));
        }
    }

    /**
     * Runs each command by posting it to a main-looper handler, so pipeline callbacks subscribed
     * with it arrive on the main thread; null commands are dropped.
     */
    static class MainThreadExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (PatchProxy.proxy(new Object[]{command},
                    this, changeQuickRedirect, false, 9555).isSupported) {
                return;
            }
            if (command != null) {
                handler.post(command);
            }
        }
    }

    /**
     * 等待磁盘缓存后回调的结果
     */
    private static class PendingResult {
        /**
         * The encoded cache key the request is waiting on; the disk-cache listener compares
         * incoming keys against it.
         */
        CacheKey mCacheKey;
        Calls.RCallBack<Map> mCallBack;

        PendingResult(CacheKey cacheKey, Calls.RCallBack<Map> callBack) {
            mCacheKey = cacheKey;
            mCallBack = callBack;
        }
    }

    /**
     * 当图片缓存到磁盘后，根据cacheKey来查找
     */
    private DiskCacheMonitor.OnDiskCacheListener mOnDiskCacheListener = new DiskCacheMonitor.OnDiskCacheListener() {
        // Answers parked requests once a disk write succeeds. The work is posted to the main
        // looper, the same thread that adds entries to mPendingResults, so adds and scans happen
        // on one thread.
        @Override
        public void onWriteSuccess(CacheKey cacheKey) {
            if (PatchProxy.proxy(new Object[]{cacheKey},
                    this, changeQuickRedirect, false, 9528).isSupported) {
                return;
            }
            // One map is shared by every pending request matched in this run, so all of them
            // receive the same map instance with the same filePath.
            final Map result = new HashMap();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{},
                            this, changeQuickRedirect, false, 9526).isSupported) {
                        return;
                    }
                    if (mPendingResults.isEmpty()) {
                        return;
                    }
                    // Matches are collected and removed after the loop, because removing from a
                    // LinkedList while iterating it with for-each throws
                    // ConcurrentModificationException.
                    List<PendingResult> handledResult = new LinkedList<>();

                    for (PendingResult pendingResult : mPendingResults) {
                        // The success path matches on equal hash codes of the two cache keys,
                        // while the exception path below uses equals. Every matched entry gets a
                        // single answer and is then dropped.
                        if (pendingResult.mCacheKey.hashCode() == cacheKey.hashCode()) {
                            // The file is looked up again from the main or small-image disk cache
                            // by the written key; a missing file turns the success into an error
                            // for that request.
                            File cachedImageOnDisk = getCachedImageOnDisk(cacheKey);
                            if (cachedImageOnDisk != null) {
                                result.put("filePath", cachedImageOnDisk.getAbsolutePath());
                                pendingResult.mCallBack.onResult(result);
                            } else {
                                pendingResult.mCallBack.onError(new IllegalStateException("can not get cached image file"));
                            }
                            handledResult.add(pendingResult);
                        }
                    }

                    mPendingResults.removeAll(handledResult);
                }
            });

        }

        @Override
        public void onWriteException(final CacheKey cacheKey) {
            // Fails every parked request whose key equals the one whose disk write failed, on the
            // main looper, and removes those entries from the list.
            if (PatchProxy.proxy(new Object[]{cacheKey},
                    this, changeQuickRedirect, false, 9529).isSupported) {
                return;
            }
            final Map result = new HashMap();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{},
                            this, changeQuickRedirect, false, 9527).isSupported) {
                        return;
                    }
                    if (mPendingResults.isEmpty()) {
                        return;
                    }
                    List<PendingResult> handledResult = new LinkedList<>();

                    for (PendingResult pendingResult : mPendingResults) {
                        // Entries for other keys stay parked until their own write events arrive.
                        if (pendingResult.mCacheKey.equals(cacheKey)) {
                            pendingResult.mCallBack.onError(new IllegalStateException("can not handle image cache"));
                            handledResult.add(pendingResult);
                        }
                    }

                    mPendingResults.removeAll(handledResult);
                }
            });

        }
    };
}
