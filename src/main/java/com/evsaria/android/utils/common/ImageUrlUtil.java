/*
 * Turns an image source and a size spec into an ImageResult holding the uri, a JSON array string
 * of candidate URLs, and a width and height. createImageInfo picks a width tier from the spec,
 * derives a height from the clamped aspect ratio, then uses a ready URL from
 * ImageUrlHelper.selectUrl if there is one. Otherwise it builds one CDN URL per host from
 * ImageUrlBuilder.Builder.chooseHosts. Its own awebpUnsupported flag, set by a background task at
 * class load, decides the URL ending.
 */
package com.evsaria.android.utils.common;

import android.text.TextUtils;

import com.bytedance.crash.CrashReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.image.ImageUrlHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlUtil {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Describes one image: size, uri, CDN hosts and ready URLs. Both ImageUrlBuilder.Builder and
     * createImageInfo read it.
     */
    public interface ImageSource {
        /**
         * Interface fields are implicitly public static final. defaultHosts serves null or empty
         * getCdnHosts results, and boeHosts serves debug "tos-boe" uris.
         */
        static String[] defaultHosts = {"p1.image-cdn.example", "p3.image-cdn.example"};
        static String[] boeHosts = {"p-boe.internal.example"};

        String getBackupDynamicUrl();

        String[] getCdnHosts();

        String getDynamicUrl();

        int getHeight();

        String getUri();

        String getUrl();

        /**
         * Returning null makes ImageUrlBuilder's applyWatermark return false unless an
         * implementation overrides this.
         */
        default String getWatermarkUrl() {
            return null;
        }

        int getWidth();
    }

    /**
     * sizeDependOnWidth is the available width, which createImageInfo compares against the 16_9
     * and 3_4 values to pick a tier; the ratio bounds and the two flags shape the height and the
     * URL.
     */
    public interface ImageSpec {
        int sizeDependOnWidth();
        int sizeDependOn16_9();
        int sizeDependOn3_4();
        int sizeDependOnSmall();
        float minRatio();
        float maxRatio();
        boolean keepOriginScaleResult();
        boolean hideGif();
    }

    /**
     * Unlike ImageUrlBuilder, there is no single url field; callers read the candidates from
     * urlList.
     */
    public static class ImageResult {
        public String uri;
        public String urlList;
        public int width;
        public int height;

        public String getUri2() {
            return uri;
        }

        public String getUrlList() {
            return urlList;
        }

        public int getWidth2() {
            return width;
        }

        public int getHeight2() {
            return height;
        }
    }

    /**
     * A separate copy of the flag from ImageUrlBuilder's, written only by this class's
     * initAwebpFlag. It stays true, so no "_tpl-1" ending is used until that task runs.
     */
    private static volatile boolean awebpUnsupported = true;

    static {
        ThreadUtils2.getInstance().execute(() -> {
            initAwebpFlag();
        });
    }

    /**
     * A level of 0 or below keeps animated WebP off; on an exception the trace is printed and the
     * flag keeps its current value.
     */
    private static void initAwebpFlag() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 82059).isSupported) {
            return;
        }
        try {
            awebpUnsupported = ImageFormatSupport.getAnimatedWebpLevel(AppContext2.getApplication2()) <= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when either argument is null. uri, width and height are always filled; urlList
     * stays null when there is neither a ready URL nor a uri.
     */
    public static ImageResult createImageInfo(ImageSource imageSource, ImageSpec imageSpec) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{imageSource, imageSpec}, null, patchRedirect, true, 82060);
        if (proxyResult.isSupported) {
            return (ImageResult)proxyResult.result;
        }
        if (imageSource != null && imageSpec != null) {
            ImageResult imageInfo = new ImageResult();
            int width = imageSource.getWidth();
            int height = imageSource.getHeight();
            int destWidth = 0;
            int destSize = imageSpec.sizeDependOnWidth();
            // Example: available width 500, 16_9 value 600 and 3_4 value 400 give destWidth 400;
            // with 700 it would be 600, and with 300 the small size is used.
            if (destSize >= imageSpec.sizeDependOn16_9()) {
                destWidth = imageSpec.sizeDependOn16_9();
            } else if (destSize >= imageSpec.sizeDependOn3_4()) {
                destWidth = imageSpec.sizeDependOn3_4();
            } else {
                destWidth = imageSpec.sizeDependOnSmall();
            }
            int destHeight = 0;
            float ratio;
            // Example: a 1200x900 source (ratio 1.33) within bounds 0.75 to 1.78 and destWidth 400
            // gives destHeight 300. A ratio equal to minRatio is not below it, so it keeps the
            // source ratio.
            if (width != 0 && height != 0) {
                ratio = (float)width / (float)height;
                if ((double)ratio > (double)imageSpec.maxRatio()) {
                    destHeight = (int)((float)destWidth / imageSpec.maxRatio());
                } else if (!((double)ratio < (double)imageSpec.minRatio())) {
                    destHeight = (int)((float)destWidth / ratio);
                } else {
                    destHeight = (int)((float)destWidth / imageSpec.minRatio());
                }
            } else {
                destHeight = (int)((float)destWidth / imageSpec.maxRatio());
            }

            imageInfo.width = destWidth;
            imageInfo.height = destHeight;

            imageInfo.uri = imageSource.getUri();

            String url = ImageUrlHelper.selectUrl(new com.evsaria.android.utils.image.UrlStrategy() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public String getFallbackUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82058);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getUrl();
                }

                @Override
                public String getDynamicUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82056);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getDynamicUrl();
                }

                @Override
                public String getBackupDynamicUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82057);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getBackupDynamicUrl();
                }
            });

            // A ready URL gives a one-entry urlList; if the JSON put throws, urlList is "[]".
            if (!TextUtils.isEmpty(url)) {
                JSONArray urlList = new JSONArray();

                try {
                    JSONObject urlEntry = new JSONObject();
                    urlEntry.put("url", url);
                    urlList.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                imageInfo.urlList = urlList.toString();
            } else if (!TextUtils.isEmpty(imageSource.getUri())) {
                CrashReporter.getInstance().reportStackTrace("CDN", Thread.currentThread().getStackTrace());

                String uri = imageSource.getUri();
                imageInfo.urlList = buildUrlList(imageSource.getCdnHosts(), uri, destWidth, destHeight, imageSpec.keepOriginScaleResult(), imageSpec.hideGif());
            }

            return imageInfo;
        } else {
            return null;
        }
    }

    /**
     * Reuses the builder's host choice, so debug "tos-boe" uris get boeHosts here too. An entry
     * whose JSON put throws is skipped.
     */
    @Deprecated
    private static String buildUrlList(String[] hosts, String uri, int width, int height, boolean keepOriginScaleResult, boolean hideGif) {
        JSONArray urls = new JSONArray();
        String[] chosenHosts = ImageUrlBuilder.Builder.chooseHosts(hosts, uri);
        for (String host : chosenHosts) {
            JSONObject urlEntry = new JSONObject();

            try {
                urlEntry.put("url", buildUrl(host, uri, width, height, keepOriginScaleResult, hideGif));
                urls.put(urlEntry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return urls.toString();
    }

    @Deprecated
    private static String buildUrl(String host, String uri, int width, int height, boolean keepOriginScaleResult, boolean hideGif) {
        StringBuilder urlBuilder = new StringBuilder("https://").append(host).append("/img/");
        StringBuilder suffixBuilder = new StringBuilder(uri).append("~q").append(80);
        if (hideGif) {
            suffixBuilder.append("_").append(width).append("x0");
        } else {
            suffixBuilder.append("_c5_").append(width).append("x").append(height);
        }

        boolean keepOrigin = keepOriginScaleResult;
        // "_tpl-1.webp" needs both the spec's keepOriginScaleResult and a device that supports
        // animated WebP; either one missing gives plain ".webp".
        if (!awebpUnsupported && keepOrigin) {
            suffixBuilder.append("_tpl-1.webp");
        } else {
            suffixBuilder.append(".webp");
        }

        return urlBuilder.append(suffixBuilder).toString();
    }
}
