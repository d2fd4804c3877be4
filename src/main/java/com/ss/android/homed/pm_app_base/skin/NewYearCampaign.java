/*
 * Process-wide singleton that reports whether the current time falls inside a campaign window read
 * from the skin settings. The window is loaded lazily on each check until one load succeeds: the
 * settings string is parsed as JSON, and the start, end and url fields of one nested object are
 * cached. Until then both bounds stay -1, so the check is false for any current time.
 */
package com.ss.android.homed.pm_app_base.skin;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.c;

import org.json.JSONObject;

public class NewYearCampaign {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long startTime = -1;
    private long endTime = -1;
    private String url;
    private static NewYearCampaign instance = new NewYearCampaign();
    private boolean periodLoaded;

    private NewYearCampaign() {

    }

    public static NewYearCampaign getInstance() {
        return instance;
    }

    private void loadPeriod() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41688).isSupported) {
            return;
        }
        // periodLoaded is set only when the nested object is found, so missing settings or bad
        // JSON cause a retry on the next check.
        if (!periodLoaded) {
            SkinSettings settings = c.a(SkinSettings.class);
            if (settings != null) {
                String period = settings.getSkinPeriod();
                if (!TextUtils.isEmpty(period)) {
                    try {
                        JSONObject json = new JSONObject(period);
                        JSONObject newYearJson = json.optJSONObject("new_year_2020");
                        if (newYearJson != null) {
                            // optLong gives 0 for a missing key, so a missing end leaves the
                            // window already closed.
                            startTime = newYearJson.optLong("start");
                            endTime = newYearJson.optLong("end");
                            url = newYearJson.optString("url");
                            periodLoaded = true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public boolean isInNewYearPeriod() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41687);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        loadPeriod();
        // period bounds are in seconds
        long time = System.currentTimeMillis() / 1000;
        // Both bounds are inclusive, e.g. start 100 and end 200 match times 100 through 200
        // seconds.
        return startTime <= time && time <= endTime;
    }
}
