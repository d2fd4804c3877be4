/*
 * Turns a feed Image into an ImageInfo for display. buildImageInfo packs the requested size and
 * the two ratio bounds into an ImageSizeParams spec. It passes that spec with the image to
 * ImageUrlUtil.createImageInfo, then copies the returned uri, URL list, width and height into a
 * new ImageInfo wrapped in an ImageResult.
 */
package com.ss.android.homed.pm_message.image;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlUtil;

public class ImageInfoBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageInfoBuilder() {
    }

    /**
     * On the normal path the result is never null, but its imageInfo stays null when
     * createImageInfo returns null, so callers must check the field. For example,
     * buildImageInfo(img, 400, 0.5f, 2f) builds a spec that reports 400, 0.5 and 2.
     */
    public static final ImageResult buildImageInfo(Image settingImage, int requestedSize, float minForWidth, float maxForWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{settingImage, new Integer(requestedSize), new Float(minForWidth), new Float(maxForWidth)}, null, changeQuickRedirect, true, 48892);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }
        ImageResult result = new ImageResult();
        ImageSizeParams params = new ImageSizeParams(requestedSize, minForWidth, maxForWidth);
        ImageUrlUtil.ImageResult info = ImageUrlUtil.createImageInfo(settingImage, params);
        if (info != null) {
            result.imageInfo = new ImageInfo(info.getUri2(), info.getUrlList(), info.getWidth2(), info.getHeight2());
        }

        return result;
    }

    /**
     * The three fields hold the constructor arguments in order: index is the requested size,
     * offsetX is the minimum ratio and offsetY is the maximum ratio.
     */
    private static class ImageSizeParams implements ImageUrlUtil.ImageSpec {
        private int index;
        private float offsetX;
        private float offsetY;

        public ImageSizeParams(int index, float offsetX, float offsetY) {
            this.index = index;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        @Override
        public int sizeDependOnWidth() {
            return this.index;
        }

        @Override
        public float minRatio() {
            return this.offsetX;
        }

        @Override
        public float maxRatio() {
            return this.offsetY;
        }

        /**
         * These sizes are fixed and do not depend on the constructor arguments.
         */
        @Override
        public int sizeDependOn16_9() {
            return 800;
        }

        @Override
        public int sizeDependOn3_4() {
            return 450;
        }

        @Override
        public int sizeDependOnSmall() {
            return 300;
        }

        @Override
        public boolean keepOriginScaleResult() {
            // Both flags are false for every spec built by this class.
            return false;
        }

        @Override
        public boolean hideGif() {
            return false;
        }
    }

    /**
     * A plain mutable holder whose imageInfo field may be null.
     */
    public static class ImageResult {
        public ImageInfo imageInfo;

        public ImageResult() {
        }
    }
}
