/*
 * Converts a feed Image into an ImageInfo by passing it to ImageUrlUtil.createImageInfo along with
 * an ImageSizeProvider built from the caller's requested size and ratio bounds. The returned
 * holder is always created on the normal path; its imageInfo field stays null when createImageInfo
 * returns null. The nested provider answers the remaining size and display questions with fixed
 * values.
 */
package com.ss.android.homed.pm_usercenter.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlUtil;

public class ImageInfoFactory {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Wraps the uri, url list, width and height that createImageInfo computed into a new
     * ImageInfo, so callers must check the holder's imageInfo for null.
     */
    public static final ImageInfoResult buildImageInfo(Image image, int requestedSize, float minRatio, float maxRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image, new Integer(requestedSize), new Float(minRatio), new Float(maxRatio)}, null, quickRedirect, true, 55763);
        if (result.isSupported) {
            return (ImageInfoResult) result.result;
        }
        ImageInfoResult info = new ImageInfoResult();
        ImageUrlUtil.ImageResult _result = ImageUrlUtil.createImageInfo(image, new ImageSizeProvider(requestedSize, minRatio, maxRatio));
        if (_result != null) {
            info.imageInfo = new ImageInfo(_result.getUri2(), _result.getUrlList(), _result.getWidth2(), _result.getHeight2());
        }
        return info;
    }

    public static class ImageInfoResult {
        public ImageInfo imageInfo;
    }

    /**
     * Holds the caller's requested size and ratio bounds; sizeDependOn16_9, sizeDependOn3_4 and
     * sizeDependOnSmall return fixed 450, 300 and 200 whatever was requested,
     * keepOriginScaleResult is always true and hideGif always false.
     */
    private static class ImageSizeProvider implements ImageUrlUtil.ImageSpec {
        private int requestedSize = 0;
        private float minRatio = 0f;
        private float maxRatio = 0f;

        public ImageSizeProvider(int requestedSize, float minRatio, float maxRatio) {
            this.requestedSize = requestedSize;
            this.minRatio = minRatio;
            this.maxRatio = maxRatio;
        }

        @Override
        public int sizeDependOnWidth() {
            return requestedSize;
        }

        @Override
        public float minRatio() {
            return minRatio;
        }

        @Override
        public float maxRatio() {
            return maxRatio;
        }

        @Override
        public int sizeDependOn16_9() {
            return 450;
        }

        @Override
        public int sizeDependOn3_4() {
            return 300;
        }

        @Override
        public int sizeDependOnSmall() {
            return 200;
        }

        @Override
        public boolean keepOriginScaleResult() {
            return true;
        }

        @Override
        public boolean hideGif() {
            return false;
        }
    }
}
