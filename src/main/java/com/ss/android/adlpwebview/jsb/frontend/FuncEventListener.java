/*
 * Observer that dispatch notifies. onNoHandler and onNoPermission run before the error reply is
 * sent, and onBeforeCall and onAfterCall run around handleCall, so params added to the result
 * before doReturn reach the page.
 */
package com.ss.android.adlpwebview.jsb.frontend;

import com.ss.android.adlpwebview.jsb.info.FrontendFuncExecuteResult;

import org.json.JSONObject;

public interface FuncEventListener {
    void onAfterCall(String funcName, JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);

    void onBeforeCall(String funcName, JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);

    void onNoHandler(String funcName, JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);

    void onNoPermission(String funcName, JSONObject funcParams, FrontendFuncExecuteResult frontendFuncExecuteResult);
}
