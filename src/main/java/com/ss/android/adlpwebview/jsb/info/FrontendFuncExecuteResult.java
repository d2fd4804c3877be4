/*
 * Collects the reply to one page call and sends it with doReturn. It holds a callback id, a status
 * string with its numeric code, and extra params. The status starts as JSB_SUCCESS with code 1.
 */
package com.ss.android.adlpwebview.jsb.info;

import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.JsCallbackSender;
import com.ss.android.adlpwebview.log.AdLpLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class FrontendFuncExecuteResult {
    /**
     * getParams returns this same object, so params the bridge writes into it end up in the reply.
     */
    private final JSONObject params = new JSONObject();
    private final String callbackId;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code = 1;
    private String status = "JSB_SUCCESS";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RetStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RetCode {
    }

    public FrontendFuncExecuteResult(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * status must not be null. JSB_SUCCESS gives code 1, JSB_NO_PERMISSION gives -1, and any other
     * string gives 0; for example, JSB_NO_HANDLER sets code 0.
     */
    public void setStatus(String status) {
        int statusIndex = -1;
        if (!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 33331).isSupported) {
            switch (status.hashCode()) {
                case -1175429785:
                    if (status.equals("JSB_NO_PERMISSION")) {
                        statusIndex = 1;
                        break;
                    }
                    break;
                case -1080006211:
                    if (status.equals("JSB_SUCCESS")) {
                        statusIndex = 0;
                        break;
                    }
                    break;
            }
            this.code = statusIndex != 0 ? statusIndex != 1 ? 0 : -1 : 1;
            this.status = status;
        }
    }

    public JSONObject getParams() {
        return this.params;
    }

    public void addParam(String key, Object value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 33332).isSupported) {
            try {
                // JSONObject.put failures, such as a null key or a non-finite number, are logged
                // rather than thrown.
                this.params.put(key, value);
            } catch (Exception e) {
                AdLpLogger.logJsbEvent("AdLpSdk", "addRetParams", e);
            }
        }
    }

    public void doReturn(WebView webView) {
        if (!PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 33333).isSupported) {
            try {
                // These writes overwrite any earlier "code" or "ret" params added with addParam.
                this.params.put("code", this.code);
                this.params.put("ret", this.status);
                JsCallbackSender.sendCallback(webView, this.callbackId, this.params);
            } catch (Exception e) {
                AdLpLogger.logJsbEvent("AdLpSdk", "doReturn", e);
            }
        }
    }
}
