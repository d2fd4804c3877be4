/*
 * Sends report requests to three server endpoints: article reports, user reports and the list of
 * report options. Each call builds a request from ApiFactory, attaches only the non-empty
 * arguments, and executes it with a parser whose result the given ResultCallback receives.
 */
package com.ss.android.homed.pm_app_base.report.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;
import com.ss.android.homed.pm_app_base.report.parser.ReportInfoParser;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.VoidResponseParser;

public class ReportApi {
    public static ChangeQuickRedirect quickRedirect;

    public static void reportArticle(String reportType, String reportGroupId, String reportDesc, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{reportType, reportGroupId, reportDesc, callback}, null, quickRedirect, true, 41403).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/report/article/v1/");
        // A null or empty argument leaves its header out entirely rather than sending an empty
        // value, so a call with all three empty sends the bare request.
        if (!TextUtils.isEmpty(reportType)) {
            request.addHeader("report_type", reportType);
        }
        if (!TextUtils.isEmpty(reportGroupId)) {
            request.addHeader("report_group_id", reportGroupId);
        }
        if (!TextUtils.isEmpty(reportDesc)) {
            request.addHeader("report_desc", reportDesc);
        }
        request.build();
        // The callback is typed Void, so only the outcome of the request carries meaning.
        request.execute(new VoidResponseParser(), callback);
    }

    public static void getReportOptions(ResultCallback<ReportInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, quickRedirect, true, 41404).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/report/options/v1/");
        request.copy();
        // The response body is turned into a ReportInfo by ReportInfoParser before it reaches the
        // callback.
        request.execute(new ReportInfoParser(), callback);
    }

    public static void reportUser(String reportType, String reportUserId, String reportDesc, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{reportType, reportUserId, reportDesc, callback}, null, quickRedirect, true, 41405).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/report/user/v1/");
        // The header rules are the same as in reportArticle, with the user id in place of the
        // group id.
        if (!TextUtils.isEmpty(reportType)) {
            request.addHeader("report_type", reportType);
        }
        if (!TextUtils.isEmpty(reportUserId)) {
            request.addHeader("report_user_id", reportUserId);
        }
        if (!TextUtils.isEmpty(reportDesc)) {
            request.addHeader("report_desc", reportDesc);
        }
        request.build();
        request.execute(new VoidResponseParser(), callback);
    }
}
