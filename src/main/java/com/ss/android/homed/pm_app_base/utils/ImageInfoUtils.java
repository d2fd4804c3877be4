/*
 * Builds an ImageInfo for an Image by running it through an ImageUrlBuilder configured with fixed
 * options and the caller's target width. When a PatchProxy result is supported, that result is
 * returned instead.
 */
package com.ss.android.homed.pm_app_base.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;

public class ImageInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always returns a non-null ImageResult. Its imageInfo stays null when createImage returns
     * null, so callers must check the field rather than the result.
     */
    public static final ImageResult createImageInfo(Image image, int targetWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(targetWidth)}, null, changeQuickRedirect, true, 42064);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }
        ImageResult imageResult = new ImageResult();

        ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder.Builder()
                .setBoxWidth(0)
                .setBoxHeight(0)
                .setTargetWidth(targetWidth)
                .setCenterCrop(false)
                .setRounded(true)
                .setAwebp(false)
                .setQuality(80)
                .setSizes(new int[]{1000, 800, 600, 400, 200, 100})
                .setMaxRatio(1.0f)
                .setMinRatio(1.0f)
                .createImage(image);

        if (imageUrlBuilder != null) {
            // Copies the builder's URI, URL list and size into a new ImageInfo.
            imageResult.imageInfo = new ImageInfo(imageUrlBuilder.getUri(), imageUrlBuilder.getUrlList(), imageUrlBuilder.getWidth(), imageUrlBuilder.getHeight());
        }

        return imageResult;
    }

    public static class ImageResult {

        public ImageInfo imageInfo;

    }

}
