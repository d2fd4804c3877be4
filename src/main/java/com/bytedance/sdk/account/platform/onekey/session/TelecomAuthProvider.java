/*
 * Serves one-click phone number and login token requests for the telecom carrier through the
 * CtAuth SDK, which the constructor initializes. Both public requests first check the inherited
 * carrier-enabled state. requestPhoneNumber also answers from the token cache when it already
 * holds a phone number. Otherwise both go to sendAuthRequest, which reports a send event. It then
 * either calls requestPreLogin and handles the JSON reply asynchronously or, for token requests
 * with an unexpired cache, answers from the cached credential. Successful pre-login replies refill
 * the shared token cache, so later calls can skip the network.
 */
package com.bytedance.sdk.account.platform.onekey.session;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.onekey.ApiResponse;
import com.bytedance.sdk.account.platform.onekey.AuthResults;
import com.bytedance.sdk.account.platform.onekey.NetworkTypeHelper;
import com.bytedance.sdk.account.platform.onekey.OneKeyConfig.TelecomConfig;

import org.json.JSONObject;

/**
 * 电信一键登录 Provider。
 * <p>封装 CtAuth 初始化、token 缓存与事件上报。</p>
 */
public class TelecomAuthProvider extends BaseOneKeyPresenter {

    /**
     * Read by the constructor and every request path; its appId is echoed back as carrier_app_id
     * in each success bundle.
     */
    public final TelecomConfig config;

    /**
     * Initializes the shared CtAuth instance with the config's appId and appSecret; a logger is
     * attached only when config.isSuccess() is true, and null is passed otherwise.
     */
    public TelecomAuthProvider(ProviderContext context, TelecomConfig config) {
        super(context);
        this.config = config;
        if (config.isSuccess()) {
            CtAuth.getInstance().init(getContext(), config.appId, config.appSecret, new TraceLogger() {
                // When the config carries a non-empty error message, that message replaces every
                // log tag; otherwise the SDK's tag is used, with a null tag printed as the text
                // null through string concatenation.
                private String formatTag(String tag) {
                    if (TextUtils.isEmpty(config.getErrorMessage())) {
                        return "" + tag;
                    }
                    return config.getErrorMessage();
                }

                @Override
                public void debug(String tag, String msg) {
                    // Concatenating with an empty string turns a null message into the text null
                    // before it reaches Log.
                    Log.d(formatTag(tag), "" + msg);
                }

                @Override
                public void info(String tag, String msg) {
                    Log.i(formatTag(tag), "" + msg);
                }

                @Override
                public void warn(String tag, String msg, Throwable t) {
                    Log.w(formatTag(tag), msg);
                }
            });
        } else {
            CtAuth.getInstance().init(getContext(), config.appId, config.appSecret, null);
        }
    }

    @Override
    public void requestPhoneNumber(String scene, String bizId, int timeoutMs, AuthListener listener) {
        // A disabled carrier is answered by the inherited onCarrierDisabled with request type 1,
        // the number request, before any cache or network work.
        if (!isCarrierEnabled()) {
            onCarrierDisabled("telecom", scene, bizId, timeoutMs, "one_click_number_request_response", 
                1, listener);
            return;
        }

        // The cache's token slot holds the phone number stored by a successful pre-login. A
        // non-empty value is therefore returned at once as security_phone, without an
        // access_token, and the event reports a cost of 0.
        if (!TextUtils.isEmpty(getTokenCache().getToken())) {
            Bundle bundle = new Bundle();
            bundle.putString("security_phone", getTokenCache().getToken());
            bundle.putString("net_type", "telecom_v2");
            bundle.putString("carrier_app_id", config.appId);
            postBundle(false, new ApiResponse(listener, bundle));
            reportEvent(
                    "one_click_number_request_response",
                    AuthResults.buildResponseEvent(getContext(), true, null, null, 0L, null, "china_telecom", scene, bizId, timeoutMs, listener)
            );
            return;
        }

        // setCarrierEnabled(true) always runs because it sits left of &&. The request stops with
        // onNoMobileData only when that call returns true and the network check is not skipped for
        // this timeoutMs value.
        boolean skipNetworkCheck = NetworkTypeHelper.skipsNetworkCheck(timeoutMs);
        boolean needMobileData = setCarrierEnabled(true) && !skipNetworkCheck;
        if (needMobileData) {
            onNoMobileData("telecom", scene, bizId, timeoutMs, listener);
            return;
        }

        sendAuthRequest("one_click_number_request_response", scene, bizId, timeoutMs, listener);
    }

    @Override
    public void requestLoginToken(int timeoutMs, AuthListener listener) {
        // Login token requests use request type 2 for the disabled-carrier error and go straight
        // to sendAuthRequest, which decides whether the cached credential can be reused.
        if (!isCarrierEnabled()) {
            onCarrierDisabled("telecom", null, null, timeoutMs, "one_click_login_token_response", 
                2, listener);
            return;
        }

        sendAuthRequest("one_click_login_token_response", null, null, timeoutMs, listener);
    }

    @Override
    public String getCarrierName() {
        return "ct_config";
    }

    @Override
    public void reset() {
        // Clears only the inherited cancelled flag; the token cache is left as it is.
        cancelled = false;
    }

    /**
     * responseEventName drives the whole method: it picks the send event, whether the cache may be
     * used, the first postBundle argument (false only for number requests) and the request type, 1
     * or 2, passed to the error paths.
     */
    private void sendAuthRequest(final String responseEventName, final String scene, String bizId, int timeoutMs, final AuthListener listener) {
        // A null config is reported as error -3 sdk_init_error, with request type 1 for number
        // requests and 2 for any other name, and no SDK call is made.
        if (config == null) {
            if (listener != null) {
                listener.onError(responseEventName.equals("one_click_number_request_response") ? AuthResults.buildError("-3", "sdk_init_error", "telecom", timeoutMs, 1, null) : AuthResults.buildError("-3", "sdk_init_error", "telecom", timeoutMs, 2, null));
            }
            reportEvent(responseEventName, AuthResults.buildResponseEvent(getContext(), false, "-3", "sdk_init_error", 0L, null, "china_telecom", scene, bizId, timeoutMs, listener));
            return;
        }

        // The send event mirrors the response name: number request, validate token, or login token
        // as the fallback for any other name.
        if (responseEventName.equals("one_click_number_request_response")) {
            reportEvent(
                    "one_click_number_request_send",
                    AuthResults.buildSendEvent(getContext(), "china_telecom", scene, bizId, timeoutMs, listener)
            );
        } else if (responseEventName.equals("one_click_validate_token_response")) {
            reportEvent(
                    "one_click_validate_token_send",
                    AuthResults.buildSendEvent(getContext(), "china_telecom", scene, bizId, timeoutMs, listener)
            );
        } else {
            reportEvent(
                    "one_click_login_token_send",
                    AuthResults.buildSendEvent(getContext(), "china_telecom", scene, bizId, timeoutMs, listener)
            );
        }

        // Because && binds tighter than ||, this reads (not login token and not validate token) or
        // cache expired. Number requests always go to the network, and token requests do so only
        // when the cached credential has expired. For example, a login token request with a fresh
        // cache skips to the cached-credential branch at the end.
        if (!"one_click_login_token_response".equals(responseEventName) && !"one_click_validate_token_response".equals(responseEventName)
                || getTokenCache().isExpired()) {
            // One timeout, derived from scene, is cast to int and passed as all three CtSetting
            // values; startTime lets the callback measure the request's duration.
            long timeout = getTimeoutMillis(scene);
            final long startTime = System.currentTimeMillis();
            try {
                CtAuth.getInstance().requestPreLogin(new CtSetting((int) timeout, (int) timeout, (int) timeout), new ResultListener() {
                    @Override
                    public void onResult(String msg) {
                        // Defaults used when the reply cannot be parsed: code -1, message unknown
                        // and an empty reqId.
                        String actualResultCode = "-1";
                        String actualErrMsg = "unknown";
                        long costTime = System.currentTimeMillis() - startTime;
                        JSONObject jsonObject = null;
                        String reqId = "";
                        if (!TextUtils.isEmpty(msg)) {
                            try {
                                jsonObject = new JSONObject(msg);
                                int result = jsonObject.optInt("result");
                                if (result == 0) {
                                    // opt returns the raw value, so a data field that is not a
                                    // JSON object makes this cast throw. The catch below then
                                    // reports code -1 and message unknown while jsonObject stays
                                    // set.
                                    JSONObject dataJson = (JSONObject) jsonObject.opt("data");
                                    if (dataJson != null && dataJson.has("number")) {
                                        String phone = dataJson.optString("number");
                                        String token = dataJson.optString("accessCode");
                                        // The phone number goes into the token slot and the
                                        // accessCode into the credential slot, which expires
                                        // 1800000 ms (30 minutes) from now; requestPhoneNumber and
                                        // the cached-credential branch read these slots.
                                        getTokenCache().setToken(phone);
                                        getTokenCache().setCredential(token, System.currentTimeMillis() + 1800000L);
                                        Bundle data = new Bundle();
                                        data.putString("security_phone", phone);
                                        data.putString("net_type", "telecom_v2");
                                        data.putString("access_token", token);
                                        data.putString("carrier_app_id", config.appId);
                                        // Number requests post with false and token requests with
                                        // true, and the success event carries the measured
                                        // costTime.
                                        postBundle("one_click_number_request_response".equals(responseEventName) ? false : true, new ApiResponse(listener, data));
                                        reportEvent(
                                                responseEventName,
                                                AuthResults.buildResponseEvent(getContext(), true, null, null, costTime, null, "china_telecom", scene, bizId, timeoutMs, listener)
                                        );
                                        return;
                                    }
                                }
                                // 成功流程未命中 → 记录失败信息
                                actualResultCode = String.valueOf(jsonObject.optInt("result"));
                                actualErrMsg = jsonObject.optString("msg");
                                reqId = jsonObject.optString("reqId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty reply keeps code -1 and leaves jsonObject null.
                            actualErrMsg = "invalid_response";
                        }
                        // 统一失败上报
                        if ("one_click_number_request_response".equals(responseEventName)) {
                            // Request type is 1 for number requests and 2 otherwise; the elapsed
                            // time is measured again here instead of reusing costTime.
                            onRequestFailed(actualResultCode, actualErrMsg, reqId, "telecom_v2",
                                    scene, bizId, timeoutMs, 1,
                                    System.currentTimeMillis() - startTime, jsonObject, listener);
                        } else {
                            onRequestFailed(actualResultCode, actualErrMsg, reqId, "telecom_v2",
                                    scene, bizId, timeoutMs, 2,
                                    System.currentTimeMillis() - startTime, jsonObject, listener);
                        }
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown synchronously by requestPreLogin itself, reported as
                // code -1 with the exception's message and no reqId or reply JSON.
                e.printStackTrace();
                if ("one_click_number_request_response".equals(responseEventName)) {
                    onRequestFailed(
                            "-1",
                            e.getMessage(),
                            null,
                            "telecom_v2",
                            scene,
                            bizId,
                            timeoutMs,
                            1,
                            System.currentTimeMillis() - startTime,
                            null,
                            listener
                    );
                } else {
                    onRequestFailed(
                            "-1",
                            e.getMessage(),
                            null,
                            "telecom_v2",
                            scene,
                            bizId,
                            timeoutMs,
                            2,
                            System.currentTimeMillis() - startTime,
                            null,
                            listener
                    );
                }
            }
            return;
        }

        // Reached only for login or validate token requests whose cached credential has not
        // expired; the bundle has no security_phone, and the event reports a cost of 0.
        Bundle data = new Bundle();
        data.putString("net_type", "telecom_v2");
        data.putString("access_token", getTokenCache().getCredential());
        data.putString("carrier_app_id", config.appId);
        postBundle(true, new ApiResponse(listener, data));
        reportEvent(responseEventName, AuthResults.buildResponseEvent(getContext(), true, null, null, 0L, null, "china_telecom", scene, bizId, timeoutMs, listener));
    }
}
