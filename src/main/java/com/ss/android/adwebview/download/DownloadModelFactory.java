/*
 * Builds the download library's model object, which carries event tags and click labels.
 * createModel takes them from an AdDownloadModel: the event tag goes to both a and b, and ad
 * models get fixed "_detail" click labels. Non-empty labels in the extra JSON are set after those
 * defaults. createModelFromTag builds from a log extra, an ad event and an optional
 * DownloadExtraTag, with the same fixed labels in both branches.
 */
package com.ss.android.adwebview.download;

import android.text.TextUtils;

import org.json.JSONObject;

public class DownloadModelFactory {
    public static com.ss.android.downloadad.api.a.b createModel(AdDownloadModel adDownloadModel) {
        com.ss.android.downloadad.api.a.b.a builder = new com.ss.android.downloadad.api.a.b.a()
                .b(adDownloadModel.getEventTag())
                .a(adDownloadModel.getEventTag())
                .r(adDownloadModel.getAdEvent())
                .a(0)
                .a(adDownloadModel.isV3Event())
                .c(false);
        // Non-ad models get only the a(0) above and no default labels, so their labels come from
        // the extra JSON alone.
        if (adDownloadModel.isAd()) {
            builder.a(1)
                    .k("click_start_detail")
                    .l("click_pause_detail")
                    .m("click_continue_detail")
                    .n("click_install_detail")
                    .p("storage_deny_detail");
        }

        JSONObject extJson = adDownloadModel.getExtraJson();
        if (adDownloadModel.getExtraJson() != null) {
            //以驱动传递的custom为准
            String customStart = extJson.optString("click_start_label");
            if (!TextUtils.isEmpty(customStart)) {
                builder.k(customStart);
            }
            String customPause = extJson.optString("click_pause_label");
            if (!TextUtils.isEmpty(customPause)) {
                builder.l(customPause);
            }
            String customContinue = extJson.optString("click_continue_label");
            if (!TextUtils.isEmpty(customContinue)) {
                builder.m(customContinue);
            }
            String customInstall = extJson.optString("click_install_label");
            if (!TextUtils.isEmpty(customInstall)) {
                builder.n(customInstall);
            }
            String storageDeny = extJson.optString("storage_deny_label");
            if (!TextUtils.isEmpty(storageDeny)) {
                builder.p(storageDeny);
            }
        }

        return builder.a();
    }

    /**
     * appLogExtra is passed to both a and b in either branch; with a tag, the tag's own event
     * names are set next to the fixed "_detail" labels.
     */
    public static com.ss.android.downloadad.api.a.b createModelFromTag(String appLogExtra, String adEvent, DownloadExtraTag extraTag) {
        if (extraTag != null) {
            return new com.ss.android.downloadad.api.a.b.a()
                    .c(extraTag.getCompletedEventTag())
                    .d(extraTag.getClickTag())
                    .r(adEvent)
                    .j(extraTag.getOpenTag())
                    .g(extraTag.getClickContinueTag())
                    .h(extraTag.getClickInstallTag())
                    .i(extraTag.getClickOpenTag())
                    .e(extraTag.getClickStartTag())
                    .f(extraTag.getClickPauseTag())
                    .i(extraTag.getClickOpenTag())
                    .a(appLogExtra)
                    .b(appLogExtra)
                    .k("click_start_detail")
                    .l("click_pause_detail")
                    .m("click_continue_detail")
                    .n("click_install_detail")
                    .o("click_open_detail")
                    .p("storage_deny_detail")
                    .a(1)
                    .a(false)
                    .c(false)
                    .a();
        } else {
            // Without a tag, only the log extra, the ad event, the fixed labels and the flags are
            // set.
            return new com.ss.android.downloadad.api.a.b.a()
                    .a(appLogExtra)
                    .b(appLogExtra)
                    .r(adEvent)
                    .k("click_start_detail")
                    .l("click_pause_detail")
                    .m("click_continue_detail")
                    .n("click_install_detail")
                    .o("click_open_detail")
                    .p("storage_deny_detail")
                    .a(1)
                    .a(false)
                    .c(false)
                    .a();
        }
    }
}
