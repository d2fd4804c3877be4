/*
 * Builds the download library's config object through its builder from one of three inputs: a
 * parsed AdDownloadModel, a DownloadInfo2 read from a Bundle, or loose parameters. Each method
 * chains the builder's setters and finishes with a(), so nothing is kept between calls.
 */
package com.ss.android.adwebview.download;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadConfigFactory {
    public static com.ss.android.downloadad.api.a.c createConfig(AdDownloadModel adDownloadModel) {
        long adId;
        try {
            // Any exception from the conversion is caught, so an ad id that cannot be read as a
            // long, for example "abc", becomes -1 instead of throwing.
            adId = Long.valueOf(adDownloadModel.getAdId());
        } catch (Exception e) {
            adId = -1;
        }
        com.ss.android.downloadad.api.a.c.a configBuilder = new com.ss.android.downloadad.api.a.c.a()
                .a(adDownloadModel.isAd())
                .a(adId)
                .a(adDownloadModel.getLogExtra())
                .d(adDownloadModel.getDownloadUrl())
                .b(adDownloadModel.getPackageName())
                .e(adDownloadModel.getAppName())
                .a(adDownloadModel.getExtraJson())
                .c(adDownloadModel.getAppIcon())
                .b(adDownloadModel.getExtraValue())
                .h(adDownloadModel.getSourceName());

        // The open URL is wrapped with its other two fields null; without one, no link object is
        // set at all.
        if (!TextUtils.isEmpty(adDownloadModel.getOpenUrl())) {
            configBuilder.a(new com.ss.android.download.api.model.a(adDownloadModel.getOpenUrl(), null, null));
        }
        return configBuilder.a();
    }

    /**
     * Reads info as is, with no null check; info should have gone through parseBundle first so its
     * ad id and deeplink are filled.
     */
    public static com.ss.android.downloadad.api.a.c createConfigFromInfo(DownloadInfo2 info) {
        return new com.ss.android.downloadad.api.a.c.a()
                .a(info.getAdId())
                .a(info.getLogExtra())
                .d(info.getDownloadUrl())
                .b(info.getPackageName())
                .e(info.getAppName())
                .a(info.getDeeplinkInfo())
                .a(info.getModelType())
                .a(info.getExtraJson())
                .a();
    }

    public static com.ss.android.downloadad.api.a.c createConfigFromParams(long adId, String adLogExtra, String appName, String businessName,
                                           String userAgent, String deeplink, JSONObject extraJson) {
        // Headers stay null unless a user agent is given; "Mozilla/5.0" would give the one-entry
        // map {"User-Agent": "Mozilla/5.0"}.
        Map<String, String> downloadHeaders = null;
        if (!TextUtils.isEmpty(userAgent)) {
            downloadHeaders = new HashMap<>();
            downloadHeaders.put("User-Agent", userAgent);
        }

        return new com.ss.android.downloadad.api.a.c.a()
                .a(adId)
                .a(adLogExtra)
                .d(businessName)
                .e(appName)
                .f(deeplink)
                .a(downloadHeaders)
                .a(extraJson)
                .a();
    }
}
