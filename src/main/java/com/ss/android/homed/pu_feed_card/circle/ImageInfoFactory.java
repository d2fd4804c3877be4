/*
 * Builds the ImageInfo and thumbnail size used to show a feed Image, using an ImageUrlBuilder with
 * fixed crop, quality and candidate-size settings. The two static factories differ only in that
 * createImageInfo also passes maxSize to the builder. Each returns a new ImageInfoResult. It is
 * filled from the builder when one is produced; otherwise it holds a square thumbnail of
 * defaultSize and a null imageInfo.
 */
package com.ss.android.homed.pu_feed_card.circle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;

public class ImageInfoFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutable result holder. imageInfo stays null when no builder was produced, so callers must
     * check it before use.
     */
    public static class ImageInfoResult {
        public ImageInfo imageInfo;
        public int thumbHeight;
        public int thumbWidth;

        public ImageInfoResult() {
        }
    }

    public static final ImageInfoResult createImageInfo(Image image, int defaultSize, int maxSize, float ratio, float minRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(defaultSize), new Integer(maxSize), new Float(ratio), new Float(minRatio)}, null, changeQuickRedirect, true, 65585);
        if (proxy.isSupported) {
            return (ImageInfoResult) proxy.result;
        }
        ImageInfoResult res = new ImageInfoResult();
        // The builder's uri, URL list and size go into the ImageInfo, and its thumb size goes into
        // the result. When createImage yields null, the else branch below takes over.
        ImageUrlBuilder builder = new ImageUrlBuilder.Builder().setBoxWidth(0).setBoxHeight(-2).setTargetWidth(defaultSize).setCenterCrop(true).setRounded(false).setAwebp(false).setQuality(90).setSizes(new int[]{800, 700, 650, 600, 550, 500, 450, 330, 250}).setMaxRatio(minRatio).setMinRatio(ratio).setMaxSize(maxSize).createImage(image);
        if (builder != null) {
            res.imageInfo = new ImageInfo(builder.getUri(), builder.getUrlList(), builder.getWidth(), builder.getHeight());
            // A non-null thumbnail URL on the source image replaces the ImageInfo's mOpenUrl.
            if (image.getThumbUrl() != null) {
                res.imageInfo.mOpenUrl = image.getThumbUrl();
            }
            res.thumbWidth = builder.getThumbWidth();
            res.thumbHeight = builder.getThumbHeight();
        } else {
            // Fallback: with defaultSize 300 the result is a 300x300 thumbnail and imageInfo is
            // null.
            res.thumbHeight = defaultSize;
            res.thumbWidth = defaultSize;
        }
        return res;
    }

    /**
     * Runs the same pipeline as createImageInfo, but never calls setMaxSize on the builder. The
     * result is filled, or falls back, the same way.
     */
    public static final ImageInfoResult createImageInfoWithSize(Image image, int defaultSize, float ratio, float minRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(defaultSize), new Float(ratio), new Float(minRatio)}, null, changeQuickRedirect, true, 65584);
        if (proxy.isSupported) {
            return (ImageInfoResult) proxy.result;
        }
        ImageInfoResult res = new ImageInfoResult();
        // Settings match createImageInfo exactly apart from the missing max size. A change to one
        // builder chain usually has to be repeated in the other.
        ImageUrlBuilder builder = new ImageUrlBuilder.Builder().setBoxWidth(0).setBoxHeight(-2).setTargetWidth(defaultSize).setCenterCrop(true).setRounded(false).setAwebp(false).setQuality(90).setSizes(new int[]{800, 700, 650, 600, 550, 500, 450, 330, 250}).setMaxRatio(minRatio).setMinRatio(ratio).createImage(image);
        if (builder != null) {
            res.imageInfo = new ImageInfo(builder.getUri(), builder.getUrlList(), builder.getWidth(), builder.getHeight());
            if (image.getThumbUrl() != null) {
                res.imageInfo.mOpenUrl = image.getThumbUrl();
            }
            res.thumbWidth = builder.getThumbWidth();
            res.thumbHeight = builder.getThumbHeight();
        } else {
            // Same fallback as createImageInfo: a square thumbnail of defaultSize and a null
            // imageInfo.
            res.thumbHeight = defaultSize;
            res.thumbWidth = defaultSize;
        }
        return res;
    }
}
