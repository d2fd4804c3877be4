// Stand-in for the account SDK's one-key login result and event builder (outside code): plain JSON of the given values.
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.AuthListener;
import com.bytedance.sdk.account.platform.api.AuthResponse;

import org.json.JSONObject;

public class AuthResults {
    public static AuthResponse buildError(String errorCode, String errorMessage, String carrier, int networkType, int requestType, JSONObject rawData) {
        AuthResponse response = new AuthResponse();
        response.errorCode = errorCode;
        response.errorMessage = errorMessage;
        response.carrier = carrier;
        response.networkType = networkType;
        response.requestType = requestType;
        response.rawData = rawData;
        return response;
    }

    public static JSONObject buildResponseEvent(Context context, boolean success, String errorCode, String errorMessage, long duration, String detail, String carrier, String scene, String bizId, int networkType, AuthListener listener) {
        JSONObject event = buildSendEvent(context, carrier, scene, bizId, networkType, listener);
        try {
            event.put("status", success ? 1 : 0).put("error_code", errorCode).put("error_msg", errorMessage).put("duration", duration).put("detail", detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    public static JSONObject buildSendEvent(Context context, String carrier, String scene, String bizId, int networkType, AuthListener listener) {
        JSONObject event = new JSONObject();
        try {
            event.put("carrier", carrier).put("scene", scene).put("biz_id", bizId).put("network_type", networkType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    public static JSONObject buildCarrierResult(Context context, String carrier) {
        return buildSendEvent(context, carrier, null, null, 0, null);
    }

    public static JSONObject buildNetworkResult(Context context, int networkType) {
        return buildSendEvent(context, null, null, null, networkType, null);
    }
}
