/*
 * Static helpers for feed cards. They format counts as short strings, size an Image through
 * ImageUrlBuilder into an ImageResult, wrap one URL into an ImageInfo, write an int in Chinese
 * numerals and map a type code to a detail page name. Every public method except getDetailPageType
 * first calls PatchProxy.proxy; when that reports support, its result is returned instead of
 * running the body.
 */
package com.ss.android.homed.pu_feed_card.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;

public class ImageHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses an empty string as the default, so counts of zero or below come back empty.
     */
    public static String formatCount(int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 68736);
        return proxyResult.isSupported ? (String) proxyResult.result : formatCountOrDefault(count, "");
    }

    /**
     * Values are truncated, not rounded, to one decimal. 15600 gives 1 and 5600/1000 = 5, so
     * "1.5w"; 19999 gives "1.9w"; 1000000 gives "100.0w"; 12345678 gives 1 and 2345678/1000000 =
     * 2, so "1.2kw". Below 10000 the plain number is returned.
     */
    public static String formatCountOrDefault(int count, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count), defaultValue}, null, changeQuickRedirect, true, 68734);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (count <= 0) {
            return defaultValue;
        }
        if (count >= 10000000) {
            return (count / 10000000) + "." + ((count % 10000000) / 1000000) + "kw";
        }
        if (count >= 10000) {
            return (count / 10000) + "." + ((count % 10000) / 1000) + "w";
        }
        return String.valueOf(count);
    }

    /**
     * Same as buildImageResultWithFlag with useAwebp set to true.
     */
    public static final ImageResult buildImageResult(Image image, int imageMaxSize, float maxHeightRatio, float minHeightRatio) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(imageMaxSize), new Float(maxHeightRatio), new Float(minHeightRatio)}, null, changeQuickRedirect, true, 68732);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }
        return buildImageResultWithFlag(image, imageMaxSize, maxHeightRatio, minHeightRatio, true);
    }

    /**
     * Configures the builder with mode -2, quality 90, the fixed list of candidate sizes,
     * imageMaxSize as target width and the two ratio bounds, then passes the image to createImage.
     */
    public static final ImageResult buildImageResultWithFlag(Image image, int imageMaxSize, float maxHeightRatio, float minHeightRatio, boolean useAwebp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(imageMaxSize), new Float(maxHeightRatio), new Float(minHeightRatio), new Byte(useAwebp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 68733);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }
        ImageResult imageResult = new ImageResult();
        ImageUrlBuilder builder = new ImageUrlBuilder.Builder()
                .setImageType(0)
                .setMode(-2)
                .setTargetWidth(imageMaxSize)
                .setAutoSize(true)
                .setKeepOriginal(false)
                .setAwebp(useAwebp)
                .setQuality(90)
                .setSizes(new int[]{700, 650, 600, 550, 500, 450, 330})
                .setMinRatio(minHeightRatio)
                .setMaxRatio(maxHeightRatio)
                .createImage(image);
        // When createImage returns null, the result is a square of imageMaxSize per side and
        // imageInfo stays null, so callers must check imageInfo before use.
        if (builder != null) {
            imageResult.imageInfo = new com.ss.android.image.ImageInfo(builder.getUri(), builder.getUrlList(), builder.getWidth(), builder.getHeight());
            // A thumb URL, when present, replaces mOpenUrl on the new ImageInfo.
            if (image.getThumbUrl() != null) {
                imageResult.imageInfo.mOpenUrl = image.getThumbUrl();
            }
            // The result size comes from the builder's thumb dimensions, while the ImageInfo holds
            // getWidth and getHeight.
            imageResult.height = builder.getThumbHeight();
            imageResult.width = builder.getThumbWidth();
        } else {
            imageResult.height = imageMaxSize;
            imageResult.width = imageMaxSize;
        }
        return imageResult;
    }

    /**
     * Same steps as buildImageResultWithFlag, except that the mode comes from modeType, awebp is
     * always on and mUri is set again from builder.getUri() after the ImageInfo is built.
     */
    public static final ImageResult buildImageResultWithMode(Image image, int imageMaxSize, float maxHeightRatio, float minHeightRatio, int modeType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(imageMaxSize), new Float(maxHeightRatio), new Float(minHeightRatio), new Integer(modeType)}, null, changeQuickRedirect, true, 68735);
        if (proxyResult.isSupported) {
            return (ImageResult) proxyResult.result;
        }
        ImageResult imageResult = new ImageResult();
        ImageUrlBuilder builder = new ImageUrlBuilder.Builder()
                .setImageType(0)
                .setMode(modeType)
                .setTargetWidth(imageMaxSize)
                .setAutoSize(true)
                .setKeepOriginal(false)
                .setAwebp(true)
                .setQuality(90)
                .setSizes(new int[]{700, 650, 600, 550, 500, 450, 330})
                .setMinRatio(minHeightRatio)
                .setMaxRatio(maxHeightRatio)
                .createImage(image);
        if (builder != null) {
            imageResult.imageInfo = new com.ss.android.image.ImageInfo(builder.getUri(), builder.getUrlList(), builder.getWidth(), builder.getHeight());
            if (image.getThumbUrl() != null) {
                imageResult.imageInfo.mOpenUrl = image.getThumbUrl();
            }
            imageResult.imageInfo.mUri = builder.getUri();
            imageResult.height = builder.getThumbHeight();
            imageResult.width = builder.getThumbWidth();
        } else {
            imageResult.height = imageMaxSize;
            imageResult.width = imageMaxSize;
        }
        return imageResult;
    }

    /**
     * Wraps url as the single entry of a JSON array, so a.jpg becomes [{"url":"a.jpg"}]. url is
     * inserted as is, with no escaping, and width and height are passed as 0.
     */
    public static ImageInfo buildImageInfo(String uri, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, url}, null, changeQuickRedirect, true, 68738);
        if (proxyResult.isSupported) {
            return (ImageInfo) proxyResult.result;
        }
        String newUrl = "[{\"url\":\"" + url + "\"}]";
        return new ImageInfo(uri, newUrl, 0, 0);
    }

    /**
     * positionUnits is indexed by a digit's place counted from the right, 0 to 8; digitNames is
     * indexed by the digit's value.
     */
    static String[] positionUnits = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};
    static String[] digitNames = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Works for 0 to 999999999. A minus sign makes Integer.parseInt throw, and a tenth digit
     * indexes past positionUnits. Zero gives an empty string and 10 gives "一十". For 105, the 1 at
     * place 2 gives "一百", the 0 is followed by 5 so "零" is added, then "五" follows, giving "一百零五".
     */
    public static String toChineseNumber(int n) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(n)}, null, changeQuickRedirect, true, 68730);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        char[] val = String.valueOf(n).toCharArray();
        String chineseNumber = "";

        for (int i = 0; i < val.length; i++) {
            // A zero writes no unit except at place 4, which gets "万" when the digits at places 5
            // to 7 (n/100000 % 1000) are not all zero. "零" is added only before a nonzero digit,
            // so a run of zeros yields one. For 1004000, 10 % 1000 = 10, giving "一百万零四千".
            if (val[i] == '0') {
                if (val.length - i - 1 == 4 && n / 100000 % 1000 != 0) {
                    chineseNumber += positionUnits[4];
                }
                if (i < val.length - 1 && val[i + 1] != '0') {
                    chineseNumber += digitNames[0];
                }
                continue;
            }
            int posi = val.length - i - 1;
            chineseNumber += digitNames[Integer.parseInt(String.valueOf(val[i]))];
            chineseNumber += positionUnits[posi];
        }
        return chineseNumber;
    }

    /**
     * width and height are the display size taken from the builder, or imageMaxSize for both when
     * the builder returned null, in which case imageInfo is null.
     */
    public static class ImageResult {
        public int width;
        public int height;
        public com.ss.android.image.ImageInfo imageInfo;
    }

    /**
     * Maps 1 to 4 to detail page names, and every other value, including 0 and negatives, to
     * "be_null".
     */
    public static String getDetailPageType(int type) {
        if (type == 1) {
            return "article_detail";
        } else if (type == 2) {
            return "video_detail";
        } else if (type == 3) {
            return "album_detail";
        } else if (type == 4) {
            return "weitoutiao_detail";
        }
        return "be_null";
    }
}
