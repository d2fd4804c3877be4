/*
 * Parses a JSON message from the web page into five string fields, and builds the JSON replies
 * sent back to the page. A reply wraps code, func, __msg_type and data under "__params", next to
 * the request's "__callback_id". buildResponse and buildMessage produce the same shape. The first
 * works from a parsed request and returns a JSONObject; the second works from loose values and
 * returns a string. extractData reads the nested "__params"/"data"/"data" array back out of such
 * text.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.JsTracer;
import com.bytedance.bdturing.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    /**
     * Passed to every PatchProxy call in this class; when the proxy reports isSupported, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    String jssdk;
    String func;
    String msgType;
    String params;
    String callbackId;

    /**
     * Parse errors are caught here rather than thrown. Fields read before the failing key keep
     * their values and the rest stay null, so a missing "JSSDK" or "func" leaves func null, which
     * HandlerRegistry.dispatch treats as a rejected message.
     */
    BridgeMessage(String message) {
        try {
            parse(message);
        } catch (JSONException e) {
            Logger2.a(e);
        }
    }

    private void parse(String message) throws JSONException {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5588).isSupported) {
            return;
        }
        JSONObject jsonObject = new JSONObject(message);
        this.jssdk = jsonObject.getString("JSSDK");
        this.func = jsonObject.getString("func");
        // params is stored as a string; each handler parses it again into a JSONObject.
        this.params = jsonObject.getString("params");
        this.msgType = jsonObject.getString("__msg_type");
        this.callbackId = jsonObject.getString("__callback_id");
        JsTracer.a(true, func);
    }

    /**
     * The reply echoes the request's func and callbackId so the page can pair it with its call;
     * requestMessage must be non-null. For example, code 0 with func "bytedcert.getData" and
     * callback id "7" gives
     * {"__params":{"code":0,"func":"bytedcert.getData","__msg_type":…,"data":…},"__callback_id":"7"}.
     */
    public static JSONObject buildResponse(int errCode, String msgType, JSONObject responseData, BridgeMessage requestMessage) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errCode, msgType, responseData, requestMessage}, null, changeQuickRedirect, true, 5587);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject params = new JSONObject();
        params.put("code", errCode);
        params.put("func", requestMessage.func);
        params.put("__msg_type", msgType);
        // A null responseData leaves the "data" key out of params.
        params.put("data", responseData);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("__params", params);
        jsonObject.put("__callback_id", requestMessage.callbackId);
        return jsonObject;
    }

    /**
     * Returns null if building the JSON fails, but the JsTracer.a call below runs in both cases.
     */
    public static String buildMessage(int errCode, String func, String msgType, JSONObject responseData, String callback_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errCode, func, msgType, responseData, callback_id}, null, changeQuickRedirect, true, 5585);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String message = null;
        try {
            JSONObject params = new JSONObject();
            params.put("code", errCode);
            params.put("func", func);
            params.put("__msg_type", msgType);
            params.put("data", responseData);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("__params", params);
            jsonObject.put("__callback_id", callback_id);
            message = jsonObject.toString();
        } catch (JSONException e) {
            Logger2.a(e);
        }
        JsTracer.a(false, func);
        return message;
    }

    /**
     * Returns null when the text is not JSON or when any of the three levels is missing or has the
     * wrong type.
     */
    public static JSONArray extractData(String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 5586);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            return jsonObject.getJSONObject("__params").getJSONObject("data").getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
