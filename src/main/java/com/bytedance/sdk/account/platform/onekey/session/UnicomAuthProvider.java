/*
 * Serves one-click phone number and login token requests for the unicom carrier through
 * UniAccountHelper, which the constructor initializes. Each request resets callbackReceived and
 * cancelled and answers from the token cache when it can. Otherwise it posts a delayed -8 timeout
 * response before calling performLogin. That delayed response returns through onResult2, which
 * sets callbackReceived. The SDK callback in performLogin is ignored once that flag is set, and
 * otherwise calls cancelPending before handling the reply. Successful logins refill the shared
 * token cache with the phone number and an expiring credential.
 */
package com.bytedance.sdk.account.platform.onekey.session;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.api.AuthResponse;
import com.bytedance.sdk.account.platform.onekey.ApiResponse;
import com.bytedance.sdk.account.platform.onekey.AuthResults;
import com.bytedance.sdk.account.platform.onekey.NetworkTypeHelper;
import com.bytedance.sdk.account.platform.onekey.OneKeyConfig.UnicomConfig;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONObject;

/**
 * 联通一键登录 Provider。
 * <p>封装 UniAccountHelper 初始化与请求。</p>
 */
public class UnicomAuthProvider extends BaseOneKeyPresenter {

    /**
     * Its appId is echoed back as carrier_app_id in every success bundle.
     */
    public final UnicomConfig config;
    private final UniAccountHelper accountHelper;
    /**
     * Set true by onResult2 and reset to false at the start of each request; the SDK callback in
     * performLogin returns early while it is true.
     */
    public boolean callbackReceived;

    /**
     * Initializes the shared UniAccountHelper singleton once per provider instance, using the
     * config's appId and appSecret.
     */
    public UnicomAuthProvider(ProviderContext ctx, UnicomConfig config) {
        super(ctx);
        this.config = config;
        this.accountHelper = UniAccountHelper.getInstance();
        this.accountHelper.init(getContext(), config.appId, config.appSecret);
    }

    @Override
    public void requestPhoneNumber(String scene, final String bizId, final int timeoutMs, final AuthListener listener) {
        // Both flags are cleared before any check, so an earlier request's timeout or cancellation
        // does not carry over to this one.
        callbackReceived = false;
        cancelled = false;
        // A null config fails with -3 sdk_init_error and request type 1, ahead of the
        // carrier-enabled check.
        if (config == null) {
            if (listener != null) {
                listener.onError(AuthResults.buildError("-3", "sdk_init_error", "unicom", timeoutMs, 1, null));
            }
            reportEvent(
                    "one_click_number_request_response",
                    AuthResults.buildResponseEvent(getContext(), false, "-3", "sdk_init_error", 0L, null, "china_unicom", scene, bizId, timeoutMs, listener)
            );
            return;
        }

        if (!isCarrierEnabled()) {
            onCarrierDisabled("unicom", scene, bizId, timeoutMs, "one_click_number_request_response", 
                1, listener);
            return;
        }

        // The token slot holds the phone number cached by a successful login. It is returned as
        // security_phone without an access_token, and the event reports a cost of 0.
        if (!TextUtils.isEmpty(getTokenCache().getToken())) {
            Bundle data = new Bundle();
            data.putString("security_phone", getTokenCache().getToken());
            data.putString("net_type", "unicom");
            data.putString("carrier_app_id", config.appId);
            postBundle(false, new ApiResponse(listener, data));
            reportEvent(
                    "one_click_number_request_response",
                    AuthResults.buildResponseEvent(getContext(), true, null, null, 0L, null, "china_unicom", scene, bizId, timeoutMs, listener)
            );
            return;
        }

        // setCarrierEnabled(true) always runs since it is left of &&; the request stops only if
        // that call returns true and the check is not skipped for this timeoutMs value.
        boolean skipNetworkCheck = NetworkTypeHelper.skipsNetworkCheck(timeoutMs);
        boolean needMobileData = setCarrierEnabled(true) && !skipNetworkCheck;
        if (needMobileData) {
            onNoMobileData("unicom", scene, bizId, timeoutMs, listener);
            return;
        }

        // The PendingRequest wraps a -8 cu_request_time_out error together with scene and bizId,
        // so the timeout report in onResult2 can attribute them. The delay equals the timeout
        // later passed to the SDK login.
        long timeout = getTimeoutMillis(scene);
        PendingRequest postpone = new PendingRequest();
        postpone.scene = scene;
        postpone.bizId = bizId;
        postpone.response = AuthResults.buildError("-8", "cu_request_time_out", "unicom", timeoutMs, 3, null);
        postDelayed(timeout, new ApiResponse(listener, postpone));
        reportEvent(
                "one_click_number_request_send",
                AuthResults.buildSendEvent(getContext(), "china_unicom", scene, bizId, timeoutMs, listener)
        );
        // The computed timeout becomes performLogin's SDK timeout, while the caller's timeoutMs
        // travels in its networkType parameter.
        performLogin("one_click_number_request_response", (int) timeout, scene, bizId, timeoutMs, listener);
    }

    @Override
    public void requestLoginToken(int timeoutMs, final AuthListener listener) {
        callbackReceived = false;
        cancelled = false;
        if (!isCarrierEnabled()) {
            onCarrierDisabled("unicom", null, null, timeoutMs, "one_click_login_token_response", 
                2, listener);
            return;
        }
        // Start time for the cost reported on the cached-credential path.
        long timeRequest = System.currentTimeMillis();
        if (cancelled) {
            return;
        }

        if (config == null) {
            if (listener != null) {
                listener.onError(AuthResults.buildError("-3", "sdk_init_error", "unicom", timeoutMs, 2, null));
            }
            reportEvent(
                    "one_click_login_token_response",
                    AuthResults.buildResponseEvent(getContext(), false, "-3", "sdk_init_error", 0L, null, "china_unicom", null, null, timeoutMs, listener)
            );
            return;
        }

        // An unexpired credential is returned directly as access_token, with no security_phone and
        // no SDK call.
        if (!getTokenCache().isExpired()) {
            Bundle bundle = new Bundle();
            bundle.putString("access_token", getTokenCache().getCredential());
            bundle.putString("net_type", "unicom");
            bundle.putString("carrier_app_id", config.appId);
            postBundle(true, new ApiResponse(listener, bundle));
            reportEvent(
                    "one_click_login_token_response",
                    AuthResults.buildResponseEvent(getContext(), true, null, null, System.currentTimeMillis() - timeRequest, null, "china_unicom", null, null, timeoutMs, listener)
            );
            return;
        }

        // Unlike the number request, the timeout comes from a null scene, and the delayed error is
        // a bare AuthResponse because there is no scene or bizId to carry.
        long timeout = getTimeoutMillis((String) null);
        AuthResponse postpone = AuthResults.buildError("-8", "cu_request_time_out", "unicom", timeoutMs, 3, null);
        postDelayed(timeout, new ApiResponse(listener, postpone));
        reportEvent(
                "one_click_login_token_send",
                AuthResults.buildSendEvent(getContext(), "china_unicom", null, null, timeoutMs, listener)
        );
        performLogin("one_click_login_token_response", (int) timeout, null, null, timeoutMs, listener);
    }

    @Override
    public void onResult2(ApiResponse<?> response) {
        // Set before the null checks, so even a response without a listener makes a later SDK
        // callback return early.
        callbackReceived = true;
        if (response != null && response.listener != null) {
            AuthResponse postpone = null;
            String scene = null;
            String bizId = null;
            if (response.data instanceof PendingRequest) {
                postpone = ((PendingRequest) response.data).response;
                scene = ((PendingRequest) response.data).scene;
                bizId = ((PendingRequest) response.data).bizId;
            } else if (response.data instanceof AuthResponse) {
                postpone = (AuthResponse) response.data;
            }
            // For example, the login token timeout error is built with request type 3 and is not a
            // PendingRequest, so it is reported as one_click_login_token_response.
            if (postpone != null) {
                response.listener.onError(postpone);
                // Type 1 and pending number requests map to the number request event; other types
                // are reported as the login token event.
                String responseEventName = (postpone.requestType == 1 || response.data instanceof PendingRequest) ?
                        "one_click_number_request_response" : "one_click_login_token_response";
                // The reported cost is the configured timeout for the scene rather than a measured
                // time; for login token requests the scene is null, which matches the timeout that
                // was scheduled.
                long timeCost = getTimeoutMillis(scene);
                reportEvent(
                        responseEventName,
                        AuthResults.buildResponseEvent(getContext(), false, postpone.errorCode, postpone.errorMessage, timeCost, null, "china_unicom", scene, bizId, postpone.networkType, response.listener)
                );
            }

        }
    }

    @Override
    public String getCarrierName() {
        return "cu_config";
    }

    /**
     * Here timeoutMs is the computed SDK timeout, while networkType receives the caller's
     * timeoutMs value and is passed on to the events and failure reports.
     */
    private void performLogin(String responseEventName, int timeoutMs, String scene, String bizId, int networkType, AuthListener authListener) {
        final long startTime = System.currentTimeMillis();
        try {
            accountHelper.login(timeoutMs, new ResultListener() {
                @Override
                public void onResult(String str) {
                    // Once onResult2 has delivered the timeout error, a late SDK reply is dropped
                    // so the listener is not called a second time.
                    if (callbackReceived) {
                        return;
                    }
                    // Runs before parsing, so success and failure replies both reach it.
                    cancelPending();

                    String actualResultCode = "-1";
                    String actualErrMsg = "unknown";
                    long costTime = System.currentTimeMillis() - startTime;
                    JSONObject jSONObject = null;
                    String reqId = "";
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            jSONObject = new JSONObject(str);
                            // 成功分支：resultCode == "0" 且存在 resultData.mobile
                            if ("0".equals(jSONObject.optString("resultCode"))) {
                                JSONObject data = jSONObject.optJSONObject("resultData");
                                if (data != null && data.has("mobile")) {
                                    String phone = data.optString("mobile");
                                    String token = data.optString("accessCode");
                                    int expires = data.optInt("expires");
                                    // Ten seconds are kept as margin: expires 3600 gives now plus
                                    // 3590000 ms. A value of 10 or less, including a missing field
                                    // that optInt reads as 0, stores 0 as the expiry.
                                    long expireAt = expires > 10 ? System.currentTimeMillis() + (expires - 10) * 1000 : 0L;

                                    getTokenCache().setToken(phone);
                                    getTokenCache().setCredential(token, expireAt);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("security_phone", phone);
                                    bundle.putString("access_token", token);
                                    bundle.putString("net_type", "unicom");
                                    bundle.putString("carrier_app_id", config.appId);
                                    // The unparsed reply is passed along as raw_result next to the
                                    // parsed fields.
                                    bundle.putString("raw_result", str);
                                    postBundle("one_click_number_request_response".equals(responseEventName) ? false : true, new ApiResponse(authListener, bundle));
                                    reportEvent(
                                            responseEventName,
                                            AuthResults.buildResponseEvent(getContext(), true, null, null, costTime, null, "china_unicom", scene, bizId, networkType, authListener)
                                    );
                                    return;
                                }
                            }
                            // Reached when resultCode is not 0 or resultData lacks mobile;
                            // resultCode, resultMsg and traceId become the failure code, message
                            // and reqId.
                            actualResultCode = jSONObject.optString("resultCode");
                            actualErrMsg = jSONObject.optString("resultMsg");
                            reqId = jSONObject.optString("traceId");

                        } catch (Exception e) {
                            // A parse error keeps code -1 and message unknown; jsonObject is null
                            // only when the reply itself was not valid JSON.
                            e.printStackTrace();
                        }
                    } else {
                        actualErrMsg = "invalid_response";
                    }
                    // 统一失败上报
                    int reqType = "one_click_number_request_response".equals(responseEventName) ? 1 : 2;
                    // The failure report reuses costTime measured at callback entry, with request
                    // type 1 for number requests and 2 otherwise.
                    onRequestFailed(actualResultCode, actualErrMsg, reqId, "unicom", scene, bizId,
                            networkType, reqType, costTime, jSONObject, authListener);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously by login are reported as -1 with the exception's
            // message and no reqId or reply JSON.
            if ("one_click_number_request_response".equals(responseEventName)) {
                onRequestFailed("-1", e.getMessage(), null, "unicom", scene, bizId,
                        networkType, 1, System.currentTimeMillis() - startTime, null, authListener);
            } else {
                onRequestFailed("-1", e.getMessage(), null, "unicom", scene, bizId,
                        networkType, 2, System.currentTimeMillis() - startTime, null, authListener);
            }
        }
    }

    /**
     * Data of the delayed timeout response for number requests, which lets onResult2 tell it apart
     * from the login token's bare AuthResponse and report its scene and bizId.
     */
    private static class PendingRequest {
        public AuthResponse response;
        public String scene;
        public String bizId;
    }
}
