/*
 * Turns each finished network request into a monitoring event sent through the TtNetBridge. The
 * six-argument a takes a throwable: it classifies it with NetUtil, may attach the exception name,
 * stack trace and Cronet init message, and fills the reason slot with the remote IP when no reason
 * is given. The five-argument a reports with a fixed code of 200. Both add shared timing fields
 * through addTimingInfo, and both catch any Throwable so that reporting never passes an error back
 * to the caller.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.HttpClient;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.TtnetUtil;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import org.json.JSONObject;

public class TTNetRequestCallback implements com.bytedance.frameworks.baselib.network.http.e.i<HttpRequestInfo> {

    public static ChangeQuickRedirect patchRedirect;

    private TtNetBridge networkConfig;
    private Context context;

    public TTNetRequestCallback(Context context, TtNetBridge networkConfig) {
        this.networkConfig = networkConfig;
        this.context = context;
    }

    @Override
    public void a(long startTs, long endTs, String requestType, String api, HttpRequestInfo requestInfo, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{startTs, endTs, requestType, api, requestInfo, throwable}, this, patchRedirect, false, 72138).isSupported) {
            return;
        }
        try {
            // Single-slot holder passed to NetUtil; its slot is read afterwards as the reason or
            // IP that gets reported.
            String[] extraInfoAndReason = new String[1];
            int type = NetUtil.checkHttpRequestException(throwable, extraInfoAndReason);
            JSONObject extraValue = new JSONObject();
            // Exception fields are added only when there is a throwable.
            if (throwable != null && !StringUtils.isEmpty(throwable.getClass().getName())) {
                extraValue.put("ex_name", throwable.getClass().getName());
                //debug包可以不进行判断,直接上传
                if (type == 1 && networkConfig.isAllowed("ex_message_open") || networkConfig.isAllowed("debug_ex_message_open")) {
                    String exMessage = TtnetUtil.outputThrowableStackTrace(throwable);
                    if (!StringUtils.isEmpty(exMessage)) {
                        extraValue.put("ex_message", exMessage);
                    }
                    // The Cronet init message comes from HttpClient rather than from this
                    // throwable, and it is added only when non-empty.
                    String cronetInitExMessage = HttpClient.getCronetExceptionMessage();
                    if (!StringUtils.isEmpty(cronetInitExMessage)) {
                        extraValue.put("cronet_init_ex_message", cronetInitExMessage);
                    }
                }
            }
            // When the checker gives no reason, the remote IP fills the slot if request info exists.
            if (StringUtils.isEmpty(extraInfoAndReason[0]) && requestInfo != null) {
                extraInfoAndReason[0] = requestInfo.remoteIp;
            }
            addTimingInfo(requestInfo, extraValue);
            // The same event goes to both logEvent and logEventNow with identical arguments.
            networkConfig.logEvent(startTs, endTs, requestType, extraInfoAndReason[0], api, type, extraValue);

            networkConfig.logEventNow(startTs, endTs, requestType, extraInfoAndReason[0], api, type, extraValue);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void a(long startTs, long endTs, String requestType, String api, HttpRequestInfo requestInfo) {
        if (PatchProxy.proxy(new Object[]{startTs, endTs, requestType, api, requestInfo}, this, patchRedirect, false, 72137).isSupported) {
            return;
        }
        try {
            String[] extraInfoAndReason = new String[1];
            JSONObject extraValue = new JSONObject();
            // The slot is always empty here because the array is new, so the remote IP is always
            // used.
            if (StringUtils.isEmpty(extraInfoAndReason[0])) {
                extraInfoAndReason[0] = requestInfo.remoteIp;
            }
            addTimingInfo(requestInfo, extraValue);
            // Reported only through logEventNow, with the type fixed at 200 and no exception
            // fields.
            networkConfig.logEventNow(startTs, endTs, requestType, extraInfoAndReason[0], api, 200, extraValue);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void addTimingInfo(HttpRequestInfo requestInfo, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{requestInfo, jsonObject}, this, patchRedirect, false, 72136).isSupported) {
            return;
        }
        // Nothing is added when either argument is null.
        if (null != requestInfo && null != jsonObject) {
            try {
                // The context is the one given at construction, and the two bandwidth values are
                // read at report time from the connection-class classes.
                jsonObject.put("cronet_open", AppConfig.getInstance(context).isChromiumOpen());
                jsonObject.put("nt_band_width", com.bytedance.frameworks.baselib.network.connectionclass.c.b().c());
                jsonObject.put("cdn_nt_band_width", com.bytedance.frameworks.baselib.network.connectionclass.a.a().c());
                jsonObject.put("cronet_plugin_install", networkConfig.isEnabled());
                jsonObject.put("appLevelRequestStart", requestInfo.appLevelRequestStart);
                jsonObject.put("beforeAllInterceptors", requestInfo.beforeAllInterceptors);
                jsonObject.put("requestStart", requestInfo.requestStart);
                jsonObject.put("responseBack", requestInfo.responseBack);
                jsonObject.put("completeReadResponse", requestInfo.completeReadResponse);
                jsonObject.put("requestEnd", requestInfo.requestEnd);
                jsonObject.put("recycleCount", requestInfo.recycleCount);
                // Detailed timings, byte counts, socket reuse, remote IP and the request log are
                // added only when httpClientType is 0; other client types get only the stage
                // timestamps above and the fields below.
                if (requestInfo.httpClientType == 0) {
                    jsonObject.put("timing_dns", requestInfo.dnsTime);
                    jsonObject.put("timing_connect", requestInfo.connectTime);
                    jsonObject.put("timing_ssl", requestInfo.sslTime);
                    jsonObject.put("timing_send", requestInfo.sendTime);
                    jsonObject.put("timing_waiting", requestInfo.ttfbMs);
                    jsonObject.put("timing_receive", requestInfo.receiveTime);
                    jsonObject.put("timing_total", requestInfo.totalTime);
                    jsonObject.put("timing_isSocketReused", requestInfo.isSocketReused);
                    jsonObject.put("timing_totalSendBytes", requestInfo.sentByteCount);
                    jsonObject.put("timing_totalReceivedBytes", requestInfo.receivedByteCount);
                    jsonObject.put("timing_remoteIP", requestInfo.remoteIp);
                    jsonObject.put("request_log", requestInfo.requestLog);
                }
                if (requestInfo.extraInfo != null) {
                    jsonObject.put("req_info", requestInfo.extraInfo);
                }
                jsonObject.put("streaming", requestInfo.downloadFile);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
