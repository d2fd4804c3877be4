// Stand-in for the ad web view SDK's tracking-url builder (outside code): fills the ad id into the configured template; no template gives no url.
package com.ss.android.adwebview;

import android.text.TextUtils;

public class WebEnterClickAdvice {
    public static String getUrl(String template, long adId) {
        if (TextUtils.isEmpty(template) || adId <= 0) {
            return null;
        }
        return template.replace("{{ad_id}}", String.valueOf(adId));
    }
}
