/*
 * Turns each download status callback into a monitoring event. a(...) gathers fields of the
 * DownloadInfo into a JSON object and adds error details when the exception carries a message. It
 * then maps the network quality label to a number, logs the payload and records it with
 * MonitorFacade under ad_download_with_appdownloader. No state is kept between calls.
 */
package com.ss.android.homed.pm_app_base.appdownload;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.monitor.MonitorFacade;
import com.ss.android.socialbase.appdownloader.c.h;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadMonitorListener implements h {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void a(DownloadInfo info, BaseException e, int newStatus) {
        if (PatchProxy.proxy(new Object[]{info, e, new Integer(newStatus)}, this, patchRedirect, false, 39689).isSupported) return;
        // Without download info there is nothing to report, so the event is dropped.
        if (info == null) {
            return;
        }
        try {
            // These base fields are sent for every status change, with or without an error.
            JSONObject ext = new JSONObject();
            ext.put("download_id", info.getId());
            ext.put("app_name", info.getName());
            ext.put("status_value", newStatus);
            ext.put("total_bytes", info.getTotalBytes());
            ext.put("chunk_count", info.getChunkCount());
            ext.put("network_quality", info.getNetworkQuality());

            // Error fields are added only when the exception has a non-empty message; an exception
            // with an empty message is reported like a plain status change.
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ext.put("message", e.getMessage());
                ext.put("error_code", e.getErrorCode());
                ext.put("retry_count", info.getRetryCount());

                String backUpUrl = info.getBackUpUrl();
                // An empty backup URL after backup URLs were used is replaced by a fixed marker,
                // so the report differs from a download that never used one.
                if (TextUtils.isEmpty(backUpUrl) && info.isBackUpUrlUsed()) {
                    backUpUrl = "all backUrl used";
                }
                ext.put("cur_bytes", info.getCurBytes());
                ext.put("cur_backup_url", backUpUrl);
                ext.put("temp_path", info.getTempFilePath());
            }

            // Quality label to counted value: POOR 1, MODERATE 2, GOOD 3, EXCELLENT 4, any other
            // non-empty label 0, and -1 when empty or null; for example "GOOD" records 3.
            String vendor = info.getNetworkQuality();
            int vendorId = -1;
            if (!TextUtils.isEmpty(vendor)) {
                if (vendor.equals("POOR")) {
                    vendorId = 1;
                } else if (vendor.equals("MODERATE")) {
                    vendorId = 2;
                } else if (vendor.equals("GOOD")) {
                    vendorId = 3;
                } else if (vendor.equals("EXCELLENT")) {
                    vendorId = 4;
                } else {
                    vendorId = 0;
                }
            }
            // The same payload and value are written to the downloader log before being recorded.
            com.ss.android.socialbase.downloader.d.a.b("AppDownloadMonitorListener", String.format("onAppStatusLogSend serviceName: %s   rate: %d   ext: %s","ad_download_with_appdownloader", vendorId, ext.toString()));
            MonitorFacade.recordCountedEvent("ad_download_with_appdownloader", vendorId, ext);
        } catch (JSONException je) {
            // Every put runs before the log and record calls, so a JSON failure means neither
            // happens; only the stack trace is printed.
            je.printStackTrace();
        }
    }
}
