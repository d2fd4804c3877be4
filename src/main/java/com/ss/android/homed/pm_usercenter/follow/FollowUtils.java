/*
 * Formats follower-style counts into short strings, and builds an ImageInfo from an Image through
 * ImageUrlUtil using a private ImageSpec that carries the caller's sizing values. Each public
 * method first offers its arguments to PatchProxy and returns the proxy's result instead whenever
 * that result is marked supported.
 */
package com.ss.android.homed.pm_usercenter.follow;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlUtil;

public class FollowUtils {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Passes the caller's type, xScale and yScale to ImageUrlUtil as sizeDependOnWidth, minRatio
     * and maxRatio; every other spec value is fixed.
     */
    private static class ImageRequestParams implements ImageUrlUtil.ImageSpec {

        private int type;
        private float xScale;
        private float yScale;

        public ImageRequestParams(int type, float xScale, float yScale) {
            this.type = type;
            this.xScale = xScale;
            this.yScale = yScale;
        }

        @Override
        public int sizeDependOnWidth() {
            return type;
        }

        @Override
        public float minRatio() {
            return xScale;
        }

        @Override
        public float maxRatio() {
            return yScale;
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
        public boolean hideGif() {
            return false;
        }

        @Override
        public boolean keepOriginScaleResult() {
            return false;
        }
    }

    public static String formatCount(int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, null, quickRedirect, true, 55074);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Keeps one truncated decimal and never rounds. For example, 12,345,678 gives 1 + "." +
        // 2,345,678/1,000,000, which is "1.2kw", and 25,300 gives 2 + "." + 5,300/1,000, which is
        // "2.5w"; 10,000 gives "1.0w". Values under 10,000, including zero and negatives, are
        // printed as they are.
        if (count >= 1000_0000) {
            return count / 1000_0000 + "." + count % 1000_0000 / 100_0000 + "kw";
        } else if (count >= 10000) {
            return count / 10000 + "." + count % 10000 / 1000 + "w";
        } else {
            return String.valueOf(count);
        }
    }

    public static class ImageResult {
        public ImageInfo imageInfo;
    }

    public static final ImageResult loadImageInfo(final Image content, int type, float xScale, float yScale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Integer(type), new Float(xScale), new Float(yScale)}, null, quickRedirect, true, 55073);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }

        final ImageResult result = new ImageResult();
        ImageUrlUtil.ImageResult imageResult = ImageUrlUtil.createImageInfo(content, new ImageRequestParams(type, xScale, yScale));
        // The returned ImageResult is never null, but its imageInfo stays null when
        // createImageInfo yields nothing, so callers must check the field.
        if (imageResult != null) {
            result.imageInfo = new ImageInfo(imageResult.getUri2(),
                    imageResult.getUrlList(),
                    imageResult.getWidth2(),
                    imageResult.getHeight2());
        }
        return result;
    }
}
