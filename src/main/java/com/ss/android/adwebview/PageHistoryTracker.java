/*
 * Collects page visits whose URL passes UrlUtils.isHttpUrl into a JSON array, each with the
 * encoded URL, current time and jump type. flush reports the batch as one webview_history_tracker
 * event under "pages" and starts a new one.
 */
package com.ss.android.adwebview;

import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.adwebview.base.AdWebViewServices;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageHistoryTracker {
    /**
     * Created on the first accepted visit and reset to null by flush, so null and empty both mean
     * nothing is pending.
     */
    private JSONArray pageRecords;

    PageHistoryTracker() {
    }

    public void recordVisit(String url, int jumpType) {
        if (!UrlUtils.isHttpUrl(url)) {
            return;
        }
        if (pageRecords == null) {
            pageRecords = new JSONArray();
        }
        long currentTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            // Percent-encoded before storing, e.g. a space becomes + and / becomes %2F.
            jsonObject.put("url", URLEncoder.encode(url, "UTF-8"));
            jsonObject.put("timestamp", currentTime);
            jsonObject.put("jump_type", jumpType);
            pageRecords.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void flush() {
        if (pageRecords != null) {
            int count = pageRecords.length();
            if (count > 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pages", pageRecords);
                    AdWebViewServices.getWebViewProvider().reportEventV3("webview_history_tracker", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared even when building the event failed, so that batch is never resent.
                pageRecords = null;
            }
        }
    }
}
