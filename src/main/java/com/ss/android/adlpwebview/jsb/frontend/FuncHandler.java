/*
 * A named native function. dispatch calls handleCall when the call is permitted, and handleDenied
 * when it is refused, just before the JSB_NO_PERMISSION reply goes out.
 */
package com.ss.android.adlpwebview.jsb.frontend;

import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.FrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.info.FrontendFuncExecuteResult;

import org.json.JSONObject;

public interface FuncHandler {
    void handleCall(FrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);

    void handleDenied(JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);
}
