/*
 * Pushes app-side events to web pages through the JsMessageHandler of the WebViewService found by
 * ServiceLocator. Each public method looks up the service and handler afresh on every call and
 * quietly does nothing when either is null. Methods given a z helper use dispatchEvent for that
 * helper, while login, logout and refresh use dispatchMessage without one. Private builders
 * assemble the JSON payloads, and most of them return null instead of throwing when building
 * fails.
 */
package com.ss.android.homed.pm_app_base.web;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge2.z;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.WebViewService;
import com.ss.android.homed.webview.jsbridge.JsMessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知js，与js通信
 */
public class WebEventBroadcaster {
    /**
     * Patch hook passed to every PatchProxy.proxy call; the static methods pass null as the
     * target.
     */
    public static ChangeQuickRedirect quickRedirect;

    public static void notifyReady(z webHelper) {
        if (PatchProxy.proxy(new Object[]{webHelper}, null, quickRedirect, true, 42226).isSupported) {
            return;
        }
        // Because the lookup runs fresh on each call, a service registered later is picked up, and
        // nothing is cached here.
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            // The boolean returned by canHandle is ignored; only the call itself is made.
            if (messageHandler != null)
                messageHandler.canHandle(webHelper);
        }
    }

    public static void sendVisible(z webHelper) {
        if (PatchProxy.proxy(new Object[]{webHelper}, null, quickRedirect, true, 42232).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null) {
                // The visible event carries a code of 1.
                messageHandler.dispatchEvent(webHelper, "visible", buildCodeJson(true));
            }
        }
    }

    public static void sendKeyboardStateChange(z webHelper, int state, int height, int width) {
        // The ints are boxed because the proxy takes an Object array.
        if (PatchProxy.proxy(new Object[]{webHelper, new Integer(state), new Integer(height), new Integer(width)}, null, quickRedirect, true, 42228).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null)
                messageHandler.dispatchEvent(webHelper, "onKeyboardStateChange", buildKeyboardJson(state, height, width));
        }
    }

    public static boolean sendBackPress(z webHelper) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webHelper}, null, quickRedirect, true, 42231);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null) {
                // The handler's result is passed back, so a caller can tell whether the page took
                // the back press. With no service or handler, the method reports false at the end.
                return messageHandler.dispatchEvent(webHelper, "onBackPress", buildCodeJson(true));
            }
        }
        return false;
    }

    /**
     * 通知h5分享结果
     */
    public static void sendShareResult(z webHelper, boolean success) {
        // The boolean travels to the proxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{webHelper, new Byte(success ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 42216).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            // Example: success false dispatches share_result with {"code":0}.
            if (messageHandler != null)
                messageHandler.dispatchEvent(webHelper, "share_result", buildCodeJson(success));
        }
    }

    /**
     * 通知登录
     */
    public static void sendLogin() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 42224).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null) {
                // No helper is passed, so the login message is not tied to any one page.
                messageHandler.dispatchMessage("login", buildCodeJson(true));
            }
        }
    }

    /**
     * 通知登出
     */
    public static void sendLogout() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 42214).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null) {
                // Sent the same way as login, with code 1, under the name logout.
                messageHandler.dispatchMessage("logout", buildCodeJson(true));
            }
        }
    }

    /**
     * 发送广播消息
     */
    public static void sendBroadcast(z webHelper, String code, String action, String from, String callId, IParams params) {
        if (PatchProxy.proxy(new Object[]{webHelper, code, action, from, callId, params}, null, quickRedirect, true, 42229).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            if (messageHandler != null) {
                // If action is empty or params cannot be turned into JSON, the payload is null and
                // is still dispatched.
                messageHandler.dispatchEvent(webHelper, "broadcast", buildBroadcastJson(code, action, from, callId, params));
            }
        }
    }

    /**
     * 将城市信息转为JSON
     */
    private static JSONObject buildCityJson(ICity city) throws JSONException {
        // Unlike the other builders, this one throws JSONException to its caller rather than
        // returning null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{city}, null, quickRedirect, true, 42215);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject();
        // city must be non-null because every field is read from it, and a JSONException from put
        // goes to the caller.
        jsonObject.put("city_name", city.getCityName());
        jsonObject.put("city_code", city.getCityCode());
        jsonObject.put("amap_city_code", city.getAMapCityCode());
        jsonObject.put("city_geoname_id", city.getCityGeonameId());
        jsonObject.put("area_name", city.getAreaName());
        jsonObject.put("area_code", city.getAreaCode());
        jsonObject.put("amap_area_code", city.getAMapAreaCode());
        jsonObject.put("area_geoname_id", city.getAreaGeonameId());
        return jsonObject;
    }

    public static void sendLocationAreaSelect(z webHelper, ICity city) {
        if (PatchProxy.proxy(new Object[]{webHelper, city}, null, quickRedirect, true, 42217).isSupported) {
            return;
        }
        try {
            // The payload is built before the service lookup, so it is created even when no
            // handler exists.
            ResponseJSON responseJSON = new ResponseJSON(1);
            responseJSON.put("action", "location_area_select");
            responseJSON.put("data", buildCityJson(city));
            WebViewService service = ServiceLocator.getWebService();
            if (service != null) {
                JsMessageHandler messageHandler = service.getJsMessageHandler();
                if (messageHandler != null)
                    messageHandler.dispatchEvent(webHelper, "broadcast", responseJSON);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; other exceptions, such as one from a null city,
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * 通知 h5 刷新
     */
    public static void sendActivityRefresh(boolean isSuccess, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), data}, null, quickRedirect, true, 42221).isSupported) {
            return;
        }
        WebViewService service = ServiceLocator.getWebService();
        if (service != null) {
            JsMessageHandler messageHandler = service.getJsMessageHandler();
            // Example: isSuccess false with data {"a":1} sends activity_refresh with
            // {"code":0,"data":{"a":1}}.
            if (messageHandler != null)
                messageHandler.dispatchMessage("activity_refresh", buildResultJson(isSuccess, data));
        }
    }

    private static JSONObject buildResultJson(boolean success, JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), data}, null, quickRedirect, true, 42218);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Example: success true with null data gives {"code":1,"data":{}}; the empty object
            // keeps the data key present for the page.
            jsonObject.put("code", success ? 1 : 0);
            jsonObject.put("data", data != null ? data : new JSONObject());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On any failure, the partly built object is dropped and null is returned.
            jsonObject = null;
        }
        return jsonObject;
    }

    private static JSONObject buildCodeJson(boolean success) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 42219);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // code is 1 for success and 0 otherwise, and no other keys are written.
            jsonObject.put("code", success ? 1 : 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    private static JSONObject buildBroadcastJson(String code, String action, String from, String call_id, IParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, action, from, call_id, params}, null, quickRedirect, true, 42223);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject result = null;
        try {
            // An empty or null action yields null without reading params.
            if (!TextUtils.isEmpty(action)) {
                JSONObject data = IParams.IParamsUtils.toJsonObject(params);
                // A null conversion of params also yields null, so a built broadcast always
                // carries a data object.
                if (data != null) {
                    JSONObject broadcast = new JSONObject();
                    // code, from and call_id are put as given. org.json's put removes a key whose
                    // value is null, so those keys can be absent.
                    broadcast.put("code", code);
                    broadcast.put("action", action);
                    broadcast.put("from", from);
                    broadcast.put("call_id", call_id);
                    broadcast.put("data", data);
                    result = broadcast;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    private static JSONObject buildKeyboardJson(int state, int height, int width) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(state), new Integer(height), new Integer(width)}, null, quickRedirect, true, 42230);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // The object exists before the try, but any failure still replaces it with null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyboard_height", height);
            jsonObject.put("keyboard_width", width);
            // The state int is written unchanged under keyboard_show, next to the height and
            // width.
            jsonObject.put("keyboard_show", state);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

}
