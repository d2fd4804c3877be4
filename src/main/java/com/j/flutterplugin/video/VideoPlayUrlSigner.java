package com.j.flutterplugin.video;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Builds the play-info request url the video engine fetches: the page's url with the engine's
 * request parameters added to its query.
 */
public class VideoPlayUrlSigner {
    public static String buildPlayUrl(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
