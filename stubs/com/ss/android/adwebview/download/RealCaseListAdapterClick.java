// Stand-in for the ad web view SDK's download-extra builder (outside code): the extra JSON logged with a page's download (ad id, log extra, download url, referring page and first page).
package com.ss.android.adwebview.download;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

public class RealCaseListAdapterClick {
    public static JSONObject createDownloadExtra(Activity activity, long adId, String logExtra, String downloadUrl,
            String refererUrl, String initUrl) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("ad_id", adId);
            extra.put("log_extra", logExtra);
            extra.put("download_url", downloadUrl);
            extra.put("referer_url", refererUrl);
            if (!TextUtils.isEmpty(initUrl) && !initUrl.equals(refererUrl)) {
                extra.put("init_url", initUrl);
            }
        } catch (Exception ignored) {
        }
        return extra;
    }
}
