/*
 * Answers every request with error -2 not support operator, calling the listener when one is given
 * and always reporting the matching response event. The carrier named in both the error and the
 * event is whatever tag mapCarrierName last stored, or null if it was never called.
 */
package com.bytedance.sdk.account.platform.onekey.session;

import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.api.AuthResponse;
import com.bytedance.sdk.account.platform.onekey.AuthResults;

/**
 * 未知 / 不支持运营商降级 Provider。
 * <p>返回统一错误码 -2 并上报。</p>
 */
public class UnsupportedOperatorProvider extends BaseOneKeyPresenter {

    private String tag;

    public UnsupportedOperatorProvider(ProviderContext ctx) {
        super(ctx);
    }

    /**
     * 绑定运营商 tag 供后续事件归因。
     */
    public void mapCarrierName(String tag) {
        this.tag = tag;
    }

    @Override
    public void requestPhoneNumber(String scene, String bizId, int timeoutMs, AuthListener listener) {
        if (listener != null) {
            AuthResponse response = new AuthResponse();
            response.carrier = tag;
            // The caller's timeoutMs is stored as networkType here; the login token error leaves
            // networkType unset.
            response.networkType = timeoutMs;
            response.requestType = 1;
            response.errorCode = "-2";
            response.errorMessage = "not support operator";
            listener.onError(response);
        }
        sendUnsupported("one_click_number_request_response", scene, bizId, timeoutMs, listener);
    }

    @Override
    public void requestLoginToken(int timeoutMs, final AuthListener listener) {
        if (listener != null) {
            AuthResponse response = new AuthResponse();
            response.carrier = tag;
            response.requestType = 2;
            response.errorCode = "-2";
            response.errorMessage = "not support operator";
            listener.onError(response);
        }
        // Login token events report empty strings for scene and bizId, while number requests pass
        // the caller's values.
        sendUnsupported("one_click_login_token_response", "", "", timeoutMs, listener);
    }

    @Override
    public String getCarrierName() {
        return null;
    }

    /**
     * Reported whether or not a listener was given, with a cost of 0 and the current tag as the
     * carrier.
     */
    private void sendUnsupported(String event, String scene, String bizId, int timeoutMs, AuthListener listener) {
        reportEvent(
                event,
                AuthResults.buildResponseEvent(getContext(), false, "-2", "not support operator", 0L, null, tag, scene, bizId, timeoutMs, listener)
        );
    }
}
