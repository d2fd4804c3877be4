/*
 * Builds the reply to one JS bridge call and sends it back through a callback. A result starts as
 * success with code 1 and message "JSB_SUCCESS"; the setters and put return this so calls can be
 * chained. invokeCallback wraps the callback id and the parameters from getParams in an envelope
 * and passes it to Callback2, swallowing any exception along the way.
 */
package com.ss.android.adwebview.base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用概述: JS 调用结果的封装, 通过回调把结果返回给 H5
 */
public class JsCallResult {

    public static ChangeQuickRedirect quickRedirect;

    private Callback2 callback;
    private String callbackId;
    /**
     * Only exposed through isSuccess; getParams does not write it into the payload.
     */
    private boolean success = true;
    private int code = 1;
    private String message = "JSB_SUCCESS";
    private JSONObject extras;

    public JsCallResult(Callback2 callback, String callbackId) {
        this.callback = callback;
        this.callbackId = callbackId;
    }

    public JsCallResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public JsCallResult setCode(int code) {
        this.code = code;
        return this;
    }

    public JsCallResult setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * putOpt stores nothing when key or value is null, and a JSONException, for example from a
     * non-finite double, is printed and the builder is still returned.
     */
    public JsCallResult put(String key, Object value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 34114);
        if (proxyResult.isSupported) {
            return (JsCallResult) proxyResult.result;
        }
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            extras.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCallbackId() {
        return callbackId;
    }

    private JSONObject getParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34113);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        if (extras == null) {
            extras = new JSONObject();
        }

        try {
            // code and ret are written into the same extras object, so they override any put under
            // those keys; for example put("code", 5) followed by invokeCallback with the default
            // code sends "code": 1.
            extras.put("code", code);
            extras.put("ret", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return extras;
    }

    public void invokeCallback() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34112).isSupported) {
            return;
        }
        try {
            // Any failure while building or delivering the envelope is caught and dropped, and a
            // null callback means nothing is delivered.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("__msg_type", "callback");
            jsonObject.put("__callback_id", getCallbackId());
            jsonObject.put("__params", getParams());

            if (callback != null) {
                callback.deliver(jsonObject);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Receives the complete envelope, not only the parameters.
     */
    public interface Callback2 {
        void deliver(JSONObject object);
    }

    /**
     * Source-only retention, so this marker is dropped at compile time and carries no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeResult {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RetResult {
    }

}
