/*
 * Bundle of Fresco image-request settings that FrescoImageLoader.buildImageRequests applies to
 * every URL of one ImageInfo when a config is passed. toRequestBuilder copies each field into a
 * fresh ImageRequestBuilder for the given URI. It returns the builder unbuilt, so callers can
 * still adjust it before build().
 */
package com.evsaria.android.uikit.image;

import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class ImageRequestConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageRequest.RequestLevel requestLevel;
    private boolean autoRotateEnabled;
    private ResizeOptions resizeOptions;
    private ImageDecodeOptions decodeOptions;
    private ImageRequest.CacheChoice cacheChoice;
    private boolean progressiveRenderingEnabled;
    private boolean localThumbnailPreviewsEnabled;
    private Priority requestPriority;
    private Postprocessor postprocessor;

    /**
     * config must not be null, since every field is read from it. buildImageRequests only calls
     * this with a non-null config.
     */
    public static ImageRequestBuilder toRequestBuilder(ImageRequestConfig config, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config, uri}, null, changeQuickRedirect, true, 80107);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // Every setting is written, including null or false values of fields never set, so the
        // builder's own defaults are overwritten by whatever the config holds.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setLowestPermittedRequestLevel(config.requestLevel)
                .setAutoRotateEnabled(config.autoRotateEnabled)
                .setResizeOptions(config.resizeOptions)
                .setImageDecodeOptions(config.decodeOptions)
                .setCacheChoice(config.cacheChoice)
                .setProgressiveRenderingEnabled(config.progressiveRenderingEnabled)
                .setLocalThumbnailPreviewsEnabled(config.localThumbnailPreviewsEnabled)
                .setRequestPriority(config.requestPriority)
                .setPostprocessor(config.postprocessor);

        return builder;
    }
}
