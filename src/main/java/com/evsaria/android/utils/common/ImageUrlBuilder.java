/*
 * Builds image descriptions from an ImageUrlUtil.ImageSource: display and thumb sizes, one primary
 * URL, and a JSON array of candidate URLs. Builder collects options through chained setters, and
 * createImage compares template with two literals to pick createScaled, createFixed or
 * createDefault. Each path first looks for a ready URL; createDefault checks the watermark URL
 * before that. Only when none is found does a path build CDN URLs from the source uri over the
 * hosts from chooseHosts, and it records a stack trace tagged "CDN" when it does. The static
 * awebpUnsupported flag, written by a background task, picks the ".webp" or ".awebp" ending in
 * every built URL.
 */
package com.evsaria.android.utils.common;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.crash.CrashReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.image.ImageUrlHelper;
import com.evsaria.android.utils.image.UrlStrategy;
import com.ss.android.homed.coroutine.CoroutineLaunchers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result holder filled field by field by the nested Builder; urlList is a JSON array string of
 * {"url": ...} objects, one per candidate host or ready URL.
 */
public class ImageUrlBuilder {
    public static ChangeQuickRedirect patchRedirect;

    public static class Builder {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Compared in createImage to choose the URL form, and appended verbatim after the uri by
         * buildFixedUrl and buildScaledUrl, so its trailing separator becomes part of the URL.
         */
        private String template;
        /**
         * Width steps tried in array order by createDefault: the first step not above targetWidth
         * wins, and the last step is used when none fits.
         */
        private int[] sizes = {450, 300, 200};
        /**
         * Width available for the image in createDefault; it picks the size step and is the
         * starting thumb width before any maxSize cap.
         */
        private int targetWidth;
        /**
         * Written into the default-path URL as ":q" followed by this number, e.g. ":q75" with the
         * default value.
         */
        private int quality = 75;
        /**
         * Bounds on width/height for createDefault: a source ratio above maxRatio or below
         * minRatio is replaced by that bound when heights are derived, and maxRatio is assumed
         * when the source has no size.
         */
        private float minRatio;
        private float maxRatio;
        /**
         * In buildUrl, rounded wins over centerCrop: with both true only the rounded marker is
         * written, and with both false no marker is written.
         */
        private boolean rounded;
        private boolean awebp;
        private boolean centerCrop = true;

        /**
         * applyWatermark uses the source's watermark URL only when this is true and that URL is
         * non-empty.
         */
        private boolean useWatermark;

        /**
         * Base64-encoded by buildUrl; a non-empty result adds "logo" to the marker, the encoded
         * text after the quality, and "?sig_need=1" at the end.
         */
        private String logoText;
        /**
         * In buildUrl a boxWidth of 0 selects the "~tplv-j-ccb" crop marker and writes boxHeight
         * as the third number; any other boxWidth selects "~tplv-j-cb" and writes boxWidth there.
         */
        private int boxWidth;
        private int boxHeight;
        /**
         * Fractions of the source width (X) and height (Y) that give the two crop corners in
         * createScaled.
         */
        private float scaleX1;
        private float scaleY1;
        private float scaleX2;
        private float scaleY2;
        /**
         * Used unchanged as width, height and thumb size by createFixed and createScaled, and as
         * the output size in their URLs.
         */
        private int defaultWidth;
        private int defaultHeight;

        /**
         * When above 0, createDefault caps both thumb dimensions to this value and keeps their
         * proportion; width and height are not capped, and 0 or less turns the cap off.
         */
        private int maxSize;

        public Builder setTargetWidth(int width) {
            this.targetWidth = width;
            return this;
        }

        public Builder setSizes(int[] sizes) {
            this.sizes = sizes;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setMinRatio(float minRatio) {
            this.minRatio = minRatio;
            return this;
        }

        public Builder setMaxRatio(float maxRatio) {
            this.maxRatio = maxRatio;
            return this;
        }

        public Builder setAwebp(boolean awebp) {
            this.awebp = awebp;
            return this;
        }

        public Builder setRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public Builder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder setBoxWidth(int boxWidth) {
            this.boxWidth = boxWidth;
            return this;
        }

        public Builder setBoxHeight(int boxHeight) {
            this.boxHeight = boxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        private int imageType;
        private int mode;
        private boolean autoSize;
        private boolean keepOriginal;

        /** The kind of picture asked for (0: a feed cover); recorded with the request. */
        public Builder setImageType(int imageType) {
            this.imageType = imageType;
            return this;
        }

        /** The crop mode asked for; recorded with the request. */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /** Whether the size is picked from the width steps; recorded with the request. */
        public Builder setAutoSize(boolean autoSize) {
            this.autoSize = autoSize;
            return this;
        }

        /** Whether the original picture is wanted instead of a resized one; recorded with the request. */
        public Builder setKeepOriginal(boolean keepOriginal) {
            this.keepOriginal = keepOriginal;
            return this;
        }

        /**
         * Returns null for a null source. When PatchProxy reports the call supported, its result
         * is returned and nothing below runs; the other methods with the same preamble behave the
         * same way.
         */
        public ImageUrlBuilder createImage(ImageUrlUtil.ImageSource imageSource) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageSource}, this, patchRedirect, false, 82045);
            if (proxyResult.isSupported) {
                return (ImageUrlBuilder)proxyResult.result;
            }
            if (imageSource == null) {
                return null;
            }
            // TextUtils.equals treats two nulls as equal and null against a string as unequal, so
            // a null template falls through to createDefault.
            if (TextUtils.equals(template, "~tplv-j-cr:")) {
                return createScaled(imageSource);
            } else if (TextUtils.equals(template, "~tplv-j-rcb:")) {
                return createFixed(imageSource);
            } else {
                return createDefault(imageSource);
            }
        }

        /**
         * Debug builds send any "tos-boe" uri to boeHosts. Otherwise the given hosts are returned
         * as passed, and defaultHosts is used only when they are null or empty.
         */
        static String[] chooseHosts(String[] hosts, String uri) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{hosts, uri}, null, patchRedirect, true, 82052);
            if (proxyResult.isSupported) {
                return (String[])proxyResult.result;
            }
            if (isBoeHost(uri)) {
                return ImageUrlUtil.ImageSource.boeHosts;
            } else if (hosts == null || hosts.length == 0) {
                hosts = ImageUrlUtil.ImageSource.defaultHosts;
            }
            return hosts;
        }

        /**
         * Makes the same choice as chooseHosts but returns only the first host, which becomes the
         * host of imageInfo.url; the full list goes into urlList.
         */
        static String chooseHost(String[] hosts, String uri) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{hosts, uri}, null, patchRedirect, true, 82051);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
            if (isBoeHost(uri)) {
                return ImageUrlUtil.ImageSource.boeHosts[0];
            } else {
                if (hosts == null || hosts.length == 0) {
                    hosts = ImageUrlUtil.ImageSource.defaultHosts;
                }
                return hosts[0];
            }
        }

        /**
         * True only when ConstantsHM.DEBUG is set and the uri is non-empty and starts with
         * "tos-boe"; a null or empty uri is never treated as such a host.
         */
        private static boolean isBoeHost(String uri) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{uri}, null, patchRedirect, true, 82049);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
            return ConstantsHM.DEBUG && !TextUtils.isEmpty(uri) && uri.startsWith("tos-boe");
        }

        /**
         * Returns false and leaves imageInfo untouched when useWatermark is off or the URL is
         * empty. Otherwise it fills uri, url and a one-entry urlList and returns true; if the JSON
         * entry fails, urlList is "[]" while url is still set.
         */
        private boolean applyWatermark(ImageUrlUtil.ImageSource imageSource, ImageUrlBuilder imageInfo) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageSource, imageInfo}, this, patchRedirect, false, 82050);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
            if (useWatermark && !TextUtils.isEmpty(imageSource.getWatermarkUrl())) {
                JSONArray urls = new JSONArray();
                try {
                    JSONObject urlEntry = new JSONObject();
                    urlEntry.put("url", imageSource.getWatermarkUrl());
                    urls.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                imageInfo.uri = imageSource.getUri();
                imageInfo.url = imageSource.getWatermarkUrl();
                imageInfo.urlList = urls.toString();
                return true;
            }
            return false;
        }

        /**
         * ImageUrlHelper.selectUrl chooses among the source's dynamic, backup dynamic and plain
         * URLs through the anonymous UrlStrategy, whose getters only forward to imageSource. A
         * non-empty choice fills uri, url and a one-entry urlList and returns true; an empty or
         * null choice returns false so the caller builds CDN URLs.
         */
        private boolean applyUrlSource(ImageUrlUtil.ImageSource imageSource, ImageUrlBuilder imageInfo) {
            PatchProxyResult result =
                PatchProxy.proxy(new Object[]{imageSource, imageInfo}, this, patchRedirect, false, 82048);
            if (result.isSupported) {
                return (Boolean)result.result;
            }
            String url = ImageUrlHelper.selectUrl(new UrlStrategy() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public String getFallbackUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82044);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getUrl();
                }

                @Override
                public String getDynamicUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82042);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getDynamicUrl();
                }

                @Override
                public String getBackupDynamicUrl() {
                    PatchProxyResult proxyResult =
                        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82043);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }
                    return imageSource.getBackupDynamicUrl();
                }
            });

            if (!TextUtils.isEmpty(url)) {
                JSONArray urls = new JSONArray();
                try {
                    JSONObject urlEntry = new JSONObject();
                    urlEntry.put("url", url);
                    urls.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                imageInfo.uri = imageSource.getUri();
                imageInfo.url = url;
                imageInfo.urlList = urls.toString();
                return true;
            }
            return false;
        }

        /**
         * Derives the URL size from the width steps and ratio bounds, and the thumb size from
         * targetWidth and maxSize. It then fills the URL fields from the watermark URL, a ready
         * URL, or CDN URLs, in that order. The result is returned even when no URL could be set.
         */
        private ImageUrlBuilder createDefault(ImageUrlUtil.ImageSource imageSource) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageSource}, this, patchRedirect, false, 82053);
            if (proxyResult.isSupported) {
                return (ImageUrlBuilder)proxyResult.result;
            }
            ImageUrlBuilder imageInfo = new ImageUrlBuilder();

            int width = imageSource.getWidth();
            int height = imageSource.getHeight();
            // boundWidth and boundHeight track the thumb size, while destWidth and destHeight
            // track the size requested in the URL.
            int boundWidth = targetWidth;
            int size = boundWidth;
            // Example: with the default steps {450, 300, 200}, a targetWidth of 320 picks 300, and
            // 100 fits no step so it takes the last one, 200. A null or empty array keeps size
            // equal to targetWidth.
            if (sizes != null && sizes.length > 0) {
                size = sizes[sizes.length - 1];
                // The labelled break leaves the loop at the first step that fits, so array order
                // decides which step wins.
                out:
                for (int targetWidth : sizes) {
                    if (boundWidth >= targetWidth) {
                        size = targetWidth;
                        break out;
                    }
                }
            }

            int destWidth;
            int destHeight;
            int boundHeight;

            // With no width or height there is no ratio, so maxRatio is assumed; size 300 with
            // maxRatio 1.5 gives 300x200.
            if (width == 0 || height == 0) {
                destWidth = size;
                destHeight = (int) (destWidth / maxRatio);
                boundHeight = (int) (boundWidth / maxRatio);
            } else {
                // Example: a 1200x300 source (ratio 4) with maxRatio 2 and size 300 gets
                // destHeight 150. A ratio equal to a bound takes the last branch and keeps the
                // source ratio.
                float ratio = (float) width / height;
                if (ratio > maxRatio) {
                    destWidth = size;
                    destHeight = (int) (destWidth / maxRatio);
                    boundHeight = (int) (boundWidth / maxRatio);
                } else if (ratio < minRatio) {
                    destWidth = size;
                    destHeight = (int) (destWidth / minRatio);
                    boundHeight = (int) (boundWidth / minRatio);
                } else {
                    boundHeight = (int) (boundWidth / ratio);
                    destHeight = (int) (size / ratio);
                    destWidth = size;
                }
            }

            imageInfo.width = destWidth;
            imageInfo.height = destHeight;

            // Example with maxSize 600: a 1000x500 thumb becomes 600x300 after the width check. A
            // 400x800 thumb passes the width check, then the height check makes it 300x600.
            if (maxSize > 0) {
                int maxWidth = maxSize;
                if (boundWidth > maxWidth) {
                    boundHeight = (int) (boundHeight * 1.0f * maxWidth / boundWidth);
                    boundWidth = maxWidth;
                }
                int maxHeight = maxSize;
                if (boundHeight > maxHeight) {
                    boundWidth = (int) (boundWidth * 1.0f * maxHeight / boundHeight);
                    boundHeight = maxHeight;
                }
            }
            imageInfo.thumbWidth = boundWidth;
            imageInfo.thumbHeight = boundHeight;

            // The watermark URL takes priority; a ready URL is looked up only when no watermark
            // URL was applied.
            boolean applied = applyWatermark(imageSource, imageInfo);
            if (!applied) {
                applied = applyUrlSource(imageSource, imageInfo);
            }
            // This fallback is reached only when neither URL was found and a uri exists; with no
            // uri the result has null url and urlList.
            if (!applied && !TextUtils.isEmpty(imageSource.getUri())) {
                CrashReporter.getInstance().reportStackTrace("CDN", Thread.currentThread().getStackTrace());

                String uri = imageSource.getUri();
                imageInfo.uri = uri;
                String host = chooseHost(imageSource.getCdnHosts(), uri);
                // The URLs use destWidth and destHeight (the chosen step), not the capped thumb
                // size.
                imageInfo.url = buildUrl(host, uri, quality, destWidth, destHeight, awebp, rounded, centerCrop, boxWidth, boxHeight, logoText);
                imageInfo.urlList = buildUrlList(imageSource.getCdnHosts(), uri, quality, destWidth, destHeight, awebp, rounded, centerCrop, boxWidth, boxHeight, logoText);
            }

            return imageInfo;
        }

        /**
         * Returns null for null or empty text, so buildUrl treats it as "no logo". Otherwise it
         * encodes the platform-default bytes with the URL variant of Base64 ('-' and '_' in place
         * of '+' and '/') and no line breaks.
         */
        private static String base64Encode(String text) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{text}, null, patchRedirect, true, 82047);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
            if (!TextUtils.isEmpty(text)) {
                return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            } else {
                return null;
            }
        }

        @Deprecated
        private static String buildUrl(String host, String uri, int quality, int destWidth, int destHeight, boolean awebp, boolean rounded, boolean centerCrop, int boxWidth, int boxHeight, String logoText) {
            StringBuilder urlBuilder = new StringBuilder("https://").append(host).append("/img/");
            StringBuilder suffixBuilder = new StringBuilder(uri);
            String logo = base64Encode(logoText);
            boolean withLogo = !TextUtils.isEmpty(logo);
            if (boxWidth == 0) {
                if (rounded) {
                    suffixBuilder.append("~tplv-j-rb");
                } else if (centerCrop) {
                    suffixBuilder.append("~tplv-j-ccb");
                }

                if (withLogo) {
                    suffixBuilder.append("logo");
                }
                suffixBuilder.append(":").append(destWidth).append(":").append(destHeight).append(":").append(boxHeight);
            } else {
                if (rounded) {
                    suffixBuilder.append("~tplv-j-rb");
                } else if (centerCrop) {
                    suffixBuilder.append("~tplv-j-cb");
                }

                if (withLogo) {
                    suffixBuilder.append("logo");
                }
                suffixBuilder.append(":").append(destWidth).append(":").append(destHeight).append(":").append(boxWidth);
            }
            // Quality always comes before the encoded logo, so both parts sit between the size
            // numbers and the extension.
            suffixBuilder.append(":q").append(quality);
            if (withLogo) {
                suffixBuilder.append(":").append(logo);
            }
            // Animated WebP is asked for only when the caller wants it and the device check has
            // not marked it unsupported. Until that background check finishes the flag is true,
            // so ".webp" is requested.
            if (awebpUnsupported || !awebp) {
                suffixBuilder.append(".webp");
            } else {
                suffixBuilder.append(".awebp");
            }
            // The query flag goes after the extension, so the path still ends in .webp or .awebp.
            if (withLogo) {
                suffixBuilder.append("?sig_need=1");
            }
            return urlBuilder.append(suffixBuilder).toString();
        }

        /**
         * One {"url": ...} entry per host from chooseHosts, in host order. An entry whose JSON put
         * throws is left out and the rest are kept.
         */
        @Deprecated
        private static String buildUrlList(String[] hosts, String uri, int quality, int destWidth, int destHeight, boolean awebp, boolean rounded, boolean centerCrop, int boxWidth, int boxHeight, String logoText) {
            JSONArray urls = new JSONArray();
            for (String host : chooseHosts(hosts, uri)) {
                JSONObject urlEntry = new JSONObject();
                try {
                    urlEntry.put("url", buildUrl(host, uri, quality, destWidth, destHeight, awebp, rounded, centerCrop, boxWidth, boxHeight, logoText));
                    urls.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return urls.toString();
        }

        /**
         * Fixed size from defaultWidth/defaultHeight regardless of the source size; only ready
         * URLs are tried, and the watermark URL is never consulted here.
         */
        private ImageUrlBuilder createFixed(ImageUrlUtil.ImageSource imageSource) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageSource}, this, patchRedirect, false, 82046);
            if (proxyResult.isSupported) {
                return (ImageUrlBuilder)proxyResult.result;
            }
            if (imageSource == null) {
                return null;
            }

            ImageUrlBuilder imageInfo = new ImageUrlBuilder();
            imageInfo.width = defaultWidth;
            imageInfo.height = defaultHeight;
            imageInfo.thumbWidth = defaultWidth;
            imageInfo.thumbHeight = defaultHeight;

            boolean applied = applyUrlSource(imageSource, imageInfo);
            // The CDN fallback also needs a positive source height; otherwise url and urlList stay
            // null.
            if (!applied && !TextUtils.isEmpty(imageSource.getUri()) && imageSource.getHeight() > 0 && imageSource.getHeight() > 0) {
                CrashReporter.getInstance().reportStackTrace("CDN", Thread.currentThread().getStackTrace());

                String host = chooseHost(imageSource.getCdnHosts(), imageSource.getUri());
                // uri is not assigned on this path, so getUri stays null unless applyUrlSource set
                // it.
                imageInfo.url = buildFixedUrl(host, imageSource.getUri(), defaultWidth, defaultHeight, defaultWidth, defaultHeight, awebp);
                imageInfo.urlList = buildFixedUrlList(imageSource.getCdnHosts(), imageSource.getUri(), defaultWidth, defaultHeight, defaultWidth, defaultHeight, awebp);
            }

            return imageInfo;
        }

        @Deprecated
        private String buildFixedUrl(String host, String uri, int x1, int y1, int x2, int y2, boolean awebp) {
            StringBuilder urlBuilder = new StringBuilder("https://").append(host).append("/img/")
                    .append(uri).append(template)
                    .append(x1).append(":").append(y1).append(":")
                    .append(x2).append(":").append(y2);
            if (awebpUnsupported || !awebp) {
                urlBuilder.append(".webp");
            } else {
                urlBuilder.append(".awebp");
            }

            return urlBuilder.toString();
        }

        /**
         * Same per-host loop as buildUrlList, but each entry comes from buildFixedUrl; a failing
         * entry is skipped.
         */
        @Deprecated
        private String buildFixedUrlList(String[] hosts, String uri, int x1, int y1, int x2, int y2, boolean awebp) {
            JSONArray urls = new JSONArray();
            for (String host : chooseHosts(hosts, uri)) {
                JSONObject urlEntry = new JSONObject();
                try {
                    urlEntry.put("url", buildFixedUrl(host, uri, x1, y1, x2, y2, awebp));
                    urls.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return urls.toString();
        }

        /**
         * Crops the source between two corners derived from the scale fractions, and outputs it at
         * defaultWidth x defaultHeight. Only ready URLs are tried before falling back to building
         * the URL.
         */
        private ImageUrlBuilder createScaled(ImageUrlUtil.ImageSource imageSource) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageSource}, this, patchRedirect, false, 82054);
            if (proxyResult.isSupported) {
                return (ImageUrlBuilder)proxyResult.result;
            }
            if (imageSource == null) {
                return null;
            }

            ImageUrlBuilder imageInfo = new ImageUrlBuilder();
            imageInfo.width = defaultWidth;
            imageInfo.height = defaultHeight;
            imageInfo.thumbWidth = defaultWidth;
            imageInfo.thumbHeight = defaultHeight;

            boolean applied = applyUrlSource(imageSource, imageInfo);
            if (!applied && !TextUtils.isEmpty(imageSource.getUri()) && imageSource.getHeight() > 0 && imageSource.getHeight() > 0) {
                CrashReporter.getInstance().reportStackTrace("CDN", Thread.currentThread().getStackTrace());

                // The casts truncate toward zero. A 1000x800 source with scales 0.1, 0.2, 0.9 and
                // 0.8 gives corners (100, 160) and (900, 640).
                int x1 = (int) (imageSource.getWidth() * scaleX1);
                int y1 = (int) (imageSource.getHeight() * scaleY1);
                int x2 = (int) (imageSource.getWidth() * scaleX2);
                int y2 = (int) (imageSource.getHeight() * scaleY2);
                String host = chooseHost(imageSource.getCdnHosts(), imageSource.getUri());
                imageInfo.url = buildScaledUrl(host, imageSource.getUri(), x1, y1, x2, y2, defaultWidth, defaultHeight, awebp);
                imageInfo.urlList = buildScaledUrlList(imageSource.getCdnHosts(), imageSource.getUri(), x1, y1, x2, y2, defaultWidth, defaultHeight, awebp);
            }

            return imageInfo;
        }

        /**
         * Writes template, then x1:y1:x2:y2:width:height, then the extension; the last two numbers
         * are the output size.
         */
        @Deprecated
        private String buildScaledUrl(String host, String uri, int x1, int y1, int x2, int y2, int width, int height, boolean awebp) {
            StringBuilder urlBuilder = new StringBuilder("https://").append(host).append("/img/")
                    .append(uri).append(template)
                    .append(x1).append(":").append(y1).append(":")
                    .append(x2).append(":").append(y2).append(":")
                    .append(width).append(":").append(height);
            if (awebpUnsupported || !awebp) {
                urlBuilder.append(".webp");
            } else {
                urlBuilder.append(".awebp");
            }

            return urlBuilder.toString();
        }

        /**
         * Same per-host loop as buildUrlList, with entries from buildScaledUrl.
         */
        @Deprecated
        private String buildScaledUrlList(String[] hosts, String uri, int x1, int y1, int x2, int y2, int width, int height, boolean awebp) {
            JSONArray urls = new JSONArray();
            for (String host : chooseHosts(hosts, uri)) {
                JSONObject urlEntry = new JSONObject();
                try {
                    urlEntry.put("url", buildScaledUrl(host, uri, x1, y1, x2, y2, width, height, awebp));
                    urls.put(urlEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return urls.toString();
        }
    }

    /**
     * This is written by a background task after class load; until then it stays true, so no
     * animated WebP is asked for before the device check.
     */
    public static volatile boolean awebpUnsupported = true;

    static {
        // Decides once whether animated WebP URLs may be used.
        CoroutineLaunchers.post(
                () -> {initAwebpFlag();}
        );
    }

    /**
     * Runs on the task posted by the static initializer. A level of 0 or below sets the flag to
     * true (no ".awebp"), and any positive level clears it.
     */
    private static void initAwebpFlag() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 82055).isSupported) {
            return;
        }
        try {
            awebpUnsupported = ImageFormatSupport.getAnimatedWebpLevel(AppContext2.getApplication2()) <= 0;
        } catch (Exception e) {
            // keep the current flag
        }
    }

    /**
     * Set together by applyWatermark, applyUrlSource or the CDN fallback; urlList holds a JSON
     * array string, not a plain list.
     */
    public String uri;
    public String url;
    public String urlList;

    /**
     * width and height are the size requested in the URL; the thumb fields hold the display bounds
     * on the default path and the defaults on the fixed and scaled paths.
     */
    public int width;

    public int thumbWidth;
    public int thumbHeight;

    public int height;

    public String getUri() {
        return uri;
    }

    public String getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getHeight() {
        return height;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }
}
