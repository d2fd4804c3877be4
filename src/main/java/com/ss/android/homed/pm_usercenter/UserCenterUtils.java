/*
 * Static helpers for the user-center screens: shortening counts into compact strings, formatting
 * timestamps, checking which of a fixed set of packages is installed, and building ImageInfo from
 * an IImage through two different image URL utilities. Each public method first consults the
 * hotfix proxy and returns the proxy's result when supported. The image helpers wrap their output
 * in ImageResult, whose imageInfo stays null when the utility yields nothing.
 */
package com.ss.android.homed.pm_usercenter;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;
import com.evsaria.android.utils.common.ImageUrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed package names checked by getInstalledSocialApps. The map that method returns spells
     * out the same three names again, so both places must change together.
     */
    private static final ArrayList<String> socialAppPackages = new ArrayList<>();

    static {
        socialAppPackages.add("com.ss.android.ugc.aweme");
        socialAppPackages.add("com.tencent.mobileqq");
        socialAppPackages.add("com.tencent.mm");
    }

    /**
     * Holder returned by both image helpers; it is never null itself, but imageInfo is null when
     * no image could be built.
     */
    public static class ImageResult {
        public ImageInfo imageInfo;
    }

    /**
     * Returns "" for 0. From 10,000 up, values are shortened by truncating division, never by
     * rounding: 12345 gives 1 and 2345/1000=2, so "1.2W"; 19999 gives "1.9W"; 123456789 gives
     * "1.2亿".
     */
    public static String formatCount(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 50073);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (count == 0) {
            return "";
        }
        // At 1,000,000,000 and above the decimal is dropped, so 1,990,000,000 gives "19亿" rather
        // than "19.9亿".
        if (count >= 1000000000) {
            return (count / 100000000) + "亿";
        } else if (count >= 100000000) {
            return (count / 100000000) + "." + ((count % 100000000) / 10000000) + "亿";
        } else if (count >= 100000) {
            // From 100,000 to 99,999,999 only whole units of 10,000 are shown, e.g. 250000 gives
            // "25W" and 99,999,999 gives "9999W".
            return (count / 10000) + "W";
        } else if (count >= 10000) {
            return (count / 10000) + "." + ((count % 10000) / 1000) + "W";
        } else {
            // Below 10,000, including any negative count such as -50000, the plain decimal string
            // is returned.
            return String.valueOf(count);
        }
    }

    /**
     * Same thresholds and truncation as formatCount; the only difference is that zero gives "0"
     * instead of an empty string.
     */
    public static String formatCountWithZero(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 50068);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (count == 0) {
            return "0";
        }
        if (count >= 1000000000) {
            return (count / 100000000) + "亿";
        } else if (count >= 100000000) {
            return (count / 100000000) + "." + ((count % 100000000) / 10000000) + "亿";
        } else if (count >= 100000) {
            return (count / 10000) + "W";
        } else if (count >= 10000) {
            return (count / 10000) + "." + ((count % 10000) / 1000) + "W";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatDate(long time, String pattern) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time), pattern}, null, changeQuickRedirect, true, 50076);
        // Builds a new SimpleDateFormat on every call, using the default locale and time zone.
        // time is milliseconds since the epoch, and an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        return proxy.isSupported ? (String) proxy.result : new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * For a non-null context, returns a map keyed by exactly the three names in socialAppPackages,
     * each true if that package is installed. A null context returns an empty map instead.
     */
    public static Map<String, Boolean> getInstalledSocialApps(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 50072);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        if (context == null) {
            return hashMap;
        }
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        // A null or empty package list leaves every entry false.
        if (installedPackages != null && !installedPackages.isEmpty()) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (socialAppPackages.contains(installedPackages.get(i).packageName)) {
                    arrayList.add(installedPackages.get(i).packageName);
                }
            }
        }
        // All three keys are written even when a package is absent, so callers can read each entry
        // without a null check.
        hashMap.put("com.ss.android.ugc.aweme", Boolean.valueOf(arrayList.contains("com.ss.android.ugc.aweme")));
        hashMap.put("com.tencent.mobileqq", Boolean.valueOf(arrayList.contains("com.tencent.mobileqq")));
        hashMap.put("com.tencent.mm", Boolean.valueOf(arrayList.contains("com.tencent.mm")));
        return hashMap;
    }

    /**
     * Delegates to ImageUrlUtil with an ImageCropOptions built from the arguments; imageInfo stays
     * null when the utility returns null.
     */
    public static final ImageResult cropImage(IImage image, int size, float minRatio, float maxRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(size), new Float(minRatio), new Float(maxRatio)}, null, changeQuickRedirect, true, 50070);
        if (proxy.isSupported) {
            return (ImageResult) proxy.result;
        }
        ImageResult imageResult = new ImageResult();
        // size becomes mode, minRatio becomes scaleX and maxRatio becomes scaleY, and
        // ImageCropOptions returns them as sizeDependOnWidth, minRatio and maxRatio.
        ImageUrlUtil.ImageResult createImageInfo = ImageUrlUtil.createImageInfo(image, new ImageCropOptions(size, minRatio, maxRatio));
        if (createImageInfo != null) {
            imageResult.imageInfo = new ImageInfo(createImageInfo.getUri2(), createImageInfo.getUrlList(), createImageInfo.getWidth2(), createImageInfo.getHeight2());
        }
        return imageResult;
    }

    /**
     * Builds through ImageUrlBuilder instead, with boxHeight and size as the box height and target
     * width. Every other option is fixed, and imageInfo stays null when the builder returns null.
     */
    public static final ImageResult compressImage(IImage image, int size, float minRatio, float maxRatio, int boxHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(size), new Float(minRatio), new Float(maxRatio), new Integer(boxHeight)}, null, changeQuickRedirect, true, 50067);
        if (proxy.isSupported) {
            return (ImageResult) proxy.result;
        }
        ImageResult imageResult = new ImageResult();
        // Box width 0, center crop, no rounding, no awebp, quality 90 and the nine-entry size list
        // are constants, so changing them here affects every caller.
        ImageUrlBuilder createImage = new ImageUrlBuilder.Builder().setBoxWidth(0).setBoxHeight(boxHeight).setTargetWidth(size).setCenterCrop(true).setRounded(false).setAwebp(false).setQuality(90).setSizes(new int[]{800, 700, 650, 600, 550, 500, 450, 330, 250}).setMaxRatio(maxRatio).setMinRatio(minRatio).createImage(image);
        if (createImage != null) {
            imageResult.imageInfo = new ImageInfo(createImage.getUri(), createImage.getUrlList(), createImage.getWidth(), createImage.getHeight());
        }
        return imageResult;
    }

    /**
     * Spec handed to ImageUrlUtil. The three dependent sizes (450, 300, 200) and both flags are
     * constants; only the width and ratio answers come from the constructor.
     */
    private static class ImageCropOptions implements ImageUrlUtil.ImageSpec {
        private int mode;
        private float scaleX;
        private float scaleY;

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public int sizeDependOn16_9() {
            return 450;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public int sizeDependOn3_4() {
            return 300;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public int sizeDependOnSmall() {
            return 200;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public boolean keepOriginScaleResult() {
            return false;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public boolean hideGif() {
            return true;
        }

        public ImageCropOptions(int mode, float scaleX, float scaleY) {
            this.mode = mode;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public int sizeDependOnWidth() {
            return this.mode;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public float minRatio() {
            return this.scaleX;
        }

        @Override // com.evsaria.android.utils.common.ImageUrlUtil.ImageSpec
        public float maxRatio() {
            return this.scaleY;
        }
    }
}
