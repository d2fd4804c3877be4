/*
 * Static helpers that show images in a SimpleDraweeView through Fresco and fill Fresco's disk
 * cache ahead of use. displayImage and its variants all end in displayImageWithConfigAndFlag. That
 * method turns an ImageInfo's URL list into requests via buildImageRequests and wraps the
 * builder's listener so it also reports to the shared static loadCallback. It then sets the
 * controller on the view and, if tap-to-retry is on, swaps in NoRetryManager through
 * installRetryManager. prefetchImageWithCallback uses isInDiskCache to skip URLs already on disk,
 * downloads the rest to disk only, and delivers results on one background thread. Every method
 * first calls PatchProxy.proxy and skips its own body when that reports isSupported.
 */
package com.evsaria.android.uikit.image;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.DefaultThreadFactory;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.components.RetryManager;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.image.ImageInfo;
import com.ss.android.image.ImageUrl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FrescoImageLoader {

    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside the anonymous
     * listener and predicate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * One static receiver shared by every display call: it gets true when any view's final image
     * is set and false when any view's load fails, with no hint of which view. Null turns
     * reporting off.
     */
    public static ImageLoadCallback loadCallback;
    /**
     * One worker thread, so prefetch callbacks handed to it run one after another in submission
     * order, never at the same time.
     */
    private static final Executor downloadExecutor = Executors.newSingleThreadExecutor(
            new DefaultThreadFactory("homed_fresco_download_image"));


    public static void displayImage(SimpleDraweeView imageView, ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageView, imageInfo}, null, changeQuickRedirect, true, 80066).isSupported) {
            return;
        }
        // Same as displayImageWithFlag with autoPlayAnimations false, no request config and a
        // fresh controller builder.
        displayImageWithConfig(imageView, imageInfo, null, null);
    }

    public static void displayImageWithFlag(SimpleDraweeView view, ImageInfo image, final boolean autoPlayAnimations) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{view, image, new Byte(autoPlayAnimations ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80063).isSupported) {
            return;
        }
        FrescoImageLoader.displayImageWithConfigAndFlag(view, image, null, null, autoPlayAnimations);
    }

    public static void displayImageWithConfig(SimpleDraweeView imageView,
                                              ImageInfo imageInfo,
                                              ImageRequestConfig requestConfig,
                                              DraweeControllerHolder draweeControllerHolder) {
        if (PatchProxy.proxy(new Object[]{imageView, imageInfo, requestConfig, draweeControllerHolder}, null, changeQuickRedirect, true, 80069).isSupported) {
            return;
        }
        // Animations are not auto-played on this path.
        displayImageWithConfigAndFlag(imageView, imageInfo, requestConfig, draweeControllerHolder, false);
    }

    public static void displayImageWithConfigAndFlag(final SimpleDraweeView imageView,
                                                     ImageInfo imageInfo,
                                                     ImageRequestConfig requestConfig,
                                                     DraweeControllerHolder draweeControllerHolder, final boolean autoPlayAnimations) {
        if (PatchProxy.proxy(new Object[]{imageView, imageInfo, requestConfig, draweeControllerHolder, new Byte(autoPlayAnimations ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80067).isSupported) {
            return;
        }
        // When either argument is null nothing is shown or cleared; the view keeps its current
        // controller.
        if (imageView == null || imageInfo == null) {
            return;
        }

        AbstractDraweeControllerBuilder controllerBuilder;
        // A holder supplies its own builder, which may already carry a listener or a tap-to-retry
        // setting; both are honoured further down.
        if (draweeControllerHolder == null) {
            controllerBuilder = Fresco.newDraweeControllerBuilder();
        } else {
            controllerBuilder = draweeControllerHolder.bindController();
        }
        final ImageRequest[] requests = buildImageRequests(requestConfig, imageInfo);

        // An ImageInfo with no usable URL leaves the view untouched rather than clearing it.
        if (requests == null || requests.length == 0) {
            return;
        }

        // Fresco shows the first request in array order that it can serve, so the order of URLs in
        // mUrlList sets their priority.
        controllerBuilder.setFirstAvailableImageRequests(requests, true);

        // Read before the wrapper replaces it, so callbacks meant for a holder's listener still
        // fire. It is null for a fresh builder, hence the null checks in each callback.
        final ControllerListener listener = controllerBuilder.getControllerListener();

        controllerBuilder.setControllerListener(new BaseControllerListener() {
            @Override
            public void onRelease(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 80056).isSupported) {
                    return;
                }
                if (listener != null) listener.onRelease(id);
            }

            @Override
            public void onSubmit(String id, Object imageInfo) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 80059).isSupported) {
                    return;
                }
                if (listener != null) listener.onSubmit(id, imageInfo);
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 80057).isSupported) {
                    return;
                }
                if (listener != null) listener.onFinalImageSet(id, imageInfo, animatable);
                // Only the final image or a final failure reaches loadCallback. Intermediate
                // images and intermediate failures go to the wrapped listener alone.
                if (loadCallback != null) loadCallback.onResult(true);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 80061).isSupported) {
                    return;
                }
                if (listener != null) listener.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 80060).isSupported) {
                    return;
                }
                if (listener != null) listener.onFailure(id, throwable);
                if (loadCallback != null) loadCallback.onResult(false);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 80058).isSupported) {
                    return;
                }
                if (listener != null) listener.onIntermediateImageFailed(id, throwable);
            }
        });
        // A non-empty mOpenUrl is loaded as a low-resolution image, shown until one of the main
        // requests finishes.
        if (!TextUtils.isEmpty(imageInfo.mOpenUrl)) {
            controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(imageInfo.mOpenUrl));
        }

        // Passing the view's current controller lets Fresco reuse it where it can instead of
        // creating a new one.
        final DraweeController controller = controllerBuilder
                .setOldController(imageView.getController())
                .setAutoPlayAnimations(autoPlayAnimations)
                .build();
        imageView.setController(controller);
        // Must run after setController, because installRetryManager reads the controller back from
        // the view.
        if (controllerBuilder.getTapToRetryEnabled()) {
            installRetryManager(imageView);
        }
    }

    /**
     * Returns one request per non-empty URL in imageInfo.mUrlList, in list order, and an empty
     * array when there is none.
     */
    public static ImageRequest[] buildImageRequests(ImageRequestConfig requestConfig, ImageInfo imageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestConfig, imageInfo}, null, changeQuickRedirect, true, 80064);
        if (result.isSupported) {
            return (ImageRequest[]) result.result;
        }
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.mUrlList)) {
            return new ImageRequest[0];
        }
        // Entries whose url is empty are skipped below, so a list whose entries are all blank also
        // yields an empty array.
        List<ImageUrl> imageList = ImageInfo.extractImageUrlList("", imageInfo.mUrlList);
        if (imageList == null || imageList.isEmpty()) {
            return new ImageRequest[0];
        }
        List<ImageRequest> list = new ArrayList<>();
        for (ImageUrl imageUrl : imageList) {
            if (!TextUtils.isEmpty(imageUrl.url)) {
                ImageRequest request;
                Uri uri = Uri.parse(imageUrl.url);
                if (requestConfig == null) {
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                    // Without a config, the only tuning is a resize to the ImageInfo's size, and
                    // only when both sides are positive. For example, 300x200 resizes to 300x200,
                    // but 300x0 loads at full size.
                    if (imageInfo.mWidth > 0 && imageInfo.mHeight > 0) {
                        ResizeOptions resizeOptions = new ResizeOptions(imageInfo.mWidth, imageInfo.mHeight);
                        builder.setResizeOptions(resizeOptions);
                    }
                    request = builder.build();
                } else {
                    // With a config, mWidth and mHeight are ignored and the config's own settings,
                    // including its resize options, apply to every URL.
                    ImageRequestBuilder builder = ImageRequestConfig.toRequestBuilder(requestConfig, uri);
                    request = builder.build();
                }
                list.add(request);
            }
        }

        if (list.isEmpty()) return new ImageRequest[0];

        return list.toArray(new ImageRequest[list.size()]);
    }

    /**
     * Swaps the controller's retry manager for NoRetryManager. A null view, or a controller that
     * is not an AbstractDraweeController, is left as it is.
     */
    public static void installRetryManager(SimpleDraweeView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, null, changeQuickRedirect, true, 80065).isSupported) {
            return;
        }
        if (imageView == null) return;
        DraweeController controller = imageView.getController();
        if (controller instanceof AbstractDraweeController) {
            // setRetryManager is not public, so it is called through reflection
            try {
                // If the method is not found or the call throws, the exception is swallowed and
                // the controller keeps its previous retry manager.
                Method method = AbstractDraweeController.class
                        .getDeclaredMethod("setRetryManager", RetryManager.class);
                if (method != null) {
                    method.setAccessible(true);
                    // A new NoRetryManager is made per call, so no two controllers share one
                    // instance.
                    method.invoke(controller, new NoRetryManager());
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            }
        }
    }

    /**
     * Checks only Fresco's main disk cache, using the encoded cache key of a plain request for
     * this URI. An image held only in memory counts as absent.
     */
    public static boolean isInDiskCache(final Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 80068);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        // The null caller context gives the same key that prefetchImageWithCallback computes, so
        // both methods look up the same entry.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }


    public static void prefetchImage(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 80071).isSupported) {
            return;
        }
        // Fire-and-forget form: with no subscriber, the outcome is not reported.
        prefetchImageWithCallback(url, null);
    }

    public static void prefetchImageWithCallback(final String url, com.facebook.datasource.DataSubscriber<Void> callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, null, changeQuickRedirect, true, 80070).isSupported) {
            return;
        }
        // A null or empty URL, or one already on disk, returns at once, so any callback is never
        // called for it.
        if (url == null || url.isEmpty()) return;
        if (isInDiskCache(Uri.parse(url))) return;
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        MemoryCache encodedMemoryCache = ImagePipelineFactory.getInstance().getEncodedMemoryCache();
        // The returned reference holds cached bytes and is closed straight away; it is only used
        // to test whether an entry is present.
        CloseableReference cachedRef = encodedMemoryCache.get(cacheKey);
        if (cachedRef != null) {
            CloseableReference.closeSafely(cachedRef);
            // Evicts every encoded memory entry whose URI string equals this URL, even entries
            // whose keys differ in other ways, before the download to disk starts.
            encodedMemoryCache.removeAll(new Predicate<CacheKey>() {
                @Override
                public boolean apply(CacheKey input) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 80062);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return cacheKey.getUriString().equals(input.getUriString());
                }
            });
        }


        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        if (callback != null) {
            // The subscriber's callbacks run on downloadExecutor's single thread, not on the
            // caller's thread.
            imagePipeline.prefetchToDiskCache(imageRequest, null).subscribe(callback, downloadExecutor);
        } else {
            // The returned data source is dropped, so nothing observes whether this prefetch
            // succeeds.
            imagePipeline.prefetchToDiskCache(imageRequest, null);
        }
    }

    /**
     * Receives the outcome of every display made through this class once it is stored in
     * loadCallback.
     */
    public interface ImageLoadCallback {
        void onResult(boolean isSuccess);
    }
}
