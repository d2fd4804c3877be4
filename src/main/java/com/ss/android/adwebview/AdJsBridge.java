package com.ss.android.adwebview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.bytedance.article.common.jsbridge.JsEventDispatcher;
import com.ss.android.ad.utils.ClipboardUtils;
import com.ss.android.ad.utils.IntentUtils;
import com.ss.android.ad.utils.Logger2;
import com.ss.android.ad.utils.NetworkUtils;
import com.ss.android.ad.utils.ToastHelper;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.ad.utils.WeakHandler2;
import com.ss.android.adlpwebview.DebugFlags;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.base.api.AdWebViewConfig;
import com.ss.android.adwebview.base.api.LocationInfo;
import com.ss.android.adwebview.download.AdWebViewDownloadBridge;
import com.ss.android.adwebview.download.DownloadEventListener;
import com.ss.android.adwebview.download.DownloadStatusListener;
import com.ss.android.adwebview.thirdlib.share.ShareHandler;
import com.ss.android.adwebview.thirdlib.pay.PaySessionManager;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives handler messages as WeakHandler2's listener and download progress as a
 * DownloadStatusListener, turning the latter into page callbacks.
 */
public final class AdJsBridge implements WeakHandler2.MessageListener, DownloadStatusListener, JsBridgeController {

    private static final String logTag = AdJsBridge.class.getSimpleName();

    /**
     * Supplies ad values on demand: callParam passes a name such as "cid" and reads back whatever
     * the implementation puts into the map under that same name.
     */
    public interface JsParamProvider {
        void provideParams(String funcName, Object[] args, HashMap<String, Object> params);
    }

    private static Map<String, Boolean> localEventHosts = new ConcurrentHashMap<String, Boolean>();
    static {
        localEventHosts.put("log_event", true);
        localEventHosts.put("log_event_v3", true);
        localEventHosts.put("private", true);
        localEventHosts.put("dispatch_message", true);
        localEventHosts.put("temai_goods_event", true);
    }

    /**
     * Filled once by fillAppInfo with every public and protected method name, and returned as
     * "supportList" to appInfo callers.
     */
    private final JSONArray supportList = new JSONArray();
    /**
     * Set before the list is filled, so a failure while filling leaves a partial list that is
     * never rebuilt.
     */
    private boolean supportListLoaded = false;

    /**
     * The context, listener and WebView are held weakly so the bridge does not keep an Activity or
     * WebView alive; every getter may return null and each caller checks.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<JsCallback> listenerRef;
    private WeakReference<WebView> webViewRef;
    private JsParamProvider paramProvider;
    /**
     * Caches only the "public" and "protected" lists, built on the first lookup together with the
     * dispatcher's events at that moment; events registered afterwards are not added to a cached
     * list.
     */
    private HashMap<String, List<String>> permissionCache = new HashMap<String, List<String>>();
    private String gdLabel;
    /**
     * WeakHandler2 on the main looper, so URI (10), JS message (11) and goods-return (14) work all
     * runs on the UI thread in onMessageReceived.
     */
    private Handler handler;
    /**
     * Set when a temai_goods_event opens a goods detail page and cleared once the return event is
     * reported.
     */
    private Uri pendingGoodsUri; // 待处理的进入商品详情的uri
    private JsEventDispatcher jsBridge = new JsEventDispatcher();
    private ShareHandler shareHandler;
    private AdWebViewDownloadBridge downloadManager;
    /**
     * Delivers each finished JsCallResult to the page through callJsMessage.
     */
    private JsCallResult.Callback2 jsCallback =new JsCallResult.Callback2() {
        @Override
        public void deliver(JSONObject message) {
            callJsMessage(message);
        }
    };
    /**
     * Times in milliseconds from System.currentTimeMillis; 0 means not set.
     */
    private long goodsStartTime = 0;
    private long goodsEndTime = 0;
    /**
     * Set by onPause and cleared by onResume; while set, a delayed goods-return message is
     * dropped.
     */
    private boolean paused = false;

    /**
     * The handler is built on the main looper whatever thread calls this, and ShareHandler
     * receives the same weak context reference.
     */
    AdJsBridge(Context context, WebView webView, JsParamProvider paramProvider,
               String gdLabel) {
        this.contextRef = new WeakReference<Context>(context);
        this.handler = new WeakHandler2(Looper.getMainLooper(), this);
        this.webViewRef = new WeakReference<WebView>(webView);
        this.paramProvider = paramProvider;
        this.gdLabel = gdLabel;
        this.shareHandler = new ShareHandler(contextRef);
    }

    /**
     * Held weakly, so the caller must keep its own reference or gallery, swipe and
     * unknown-function calls silently get no listener.
     */
    public void setListener(JsCallback listener) {
        this.listenerRef = new WeakReference<JsCallback>(listener);
    }

    //发送事件
    @Override
    public void sendEvent(String eventId, JSONObject params) {
        // Builds {"__msg_type":"event","__event_id":id,"__params":params} and pushes it to the
        // page; an empty id is dropped, __params is left out when params is null, and any error is
        // swallowed.
        try {
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            //固定类型为event
            jsonObject.put("__msg_type", "event");
            jsonObject.put("__event_id", eventId);
            if (params != null) {
                jsonObject.put("__params", params);
            }

            callJsMessage(jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * 注册一个对象
     */
    @Override
    public void register(Object target) {
        // Events exposed by a registered object are dispatched before the built-in names in
        // invokeFunction and join the permission lists through the dispatcher's getters.
        jsBridge.register(target);
    }

    /**
     * 反注册一个对象
     */
    @Override
    public void unregister(Object target) {
        jsBridge.unregister(target);
    }

    /**
     * Functions any page may call; a host without trusted status passes the permission check for
     * these alone, unless JsBridgeManager grants more.
     */
    private void addPublicMethods(List<String> methodList) {
        methodList.add("config");
        methodList.add("appInfo");
        methodList.add("close");
        methodList.add("gallery");
        methodList.add("disable_swipe");
        methodList.add("enable_swipe");
        methodList.add("adInfo");
        methodList.add("subscribe_app_ad");
        methodList.add("unsubscribe_app_ad");
        methodList.add("download_app_ad");
        methodList.add("cancel_download_app_ad");
        methodList.add("toast");
        jsBridge.getPublicEvents(methodList);
    }

    /**
     * Functions only trusted hosts, or hosts whose JsBridgeManager entry lists them, may call; the
     * list also feeds supportList and the JSB_NO_HANDLER check.
     */
    private void addProtectedMethods(List<String> methodList) {
        methodList.add("isAppInstalled");
        methodList.add("get_address");
        methodList.add("copyToClipboard");
        methodList.add("openThirdApp");
        methodList.add("callNativePhone");
        methodList.add("share");
        methodList.add("pay");
        methodList.add("open");
        methodList.add("log_event");
        methodList.add("log_event_v3");
        jsBridge.getProtectedEvents(methodList);
        jsBridge.getLegacyEvents(methodList);
    }

    /**
     * Returns a fresh empty list, not cached, for any permission other than "public" or
     * "protected".
     */
    private List<String> getAllowedMethods(String permission) {
        List<String> methods = permissionCache.get(permission);
        if (methods != null) {
            return methods;
        }
        methods = new ArrayList<String>();
        boolean fillPermission = true;
        if ("public".equals(permission)) {
            addPublicMethods(methods);
        } else if ("protected".equals(permission)) {
            addProtectedMethods(methods);
        } else {
            fillPermission = false;
        }
        if (fillPermission) {
            permissionCache.put(permission, methods);
        }
        return methods;
    }

    /**
     * 判断是否是本地内部事件，例如
     * bytedance://log_event/?category=xxxx&tag=xxxx
     */
    public boolean isLocalEventUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            if (!"bytedance".equals(uri.getScheme())) {
                return false;
            }
            String host = uri.getHost();
            if (localEventHosts.containsKey(host)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only the scheme prefix is checked here; reportLocalEvent rechecks the host.
     */
    public void handleBytedanceUrl(String url) {
        if (url == null) return;
        if (url.startsWith("bytedance://")) {
            reportLocalEvent(url);
        }
    }

    /**
     * Posts the parsed URI as message 10 so it is handled later on the main thread; it returns
     * true once the URI is accepted, even if posting throws.
     */
    private boolean reportLocalEvent(String url) {
        Logger2.debug(logTag, "reportLocalEvent: " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
            if (!isLocalEventUri(uri)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            Message msg = handler.obtainMessage(10);
            msg.obj = uri;
            handler.sendMessage(msg);
            return true;
        } catch (Exception e) {
        }
        return true;
    }

    // 10: 本地事件uri, 11: js消息, 14: 商品详情返回统计
    @Override
    public void onMessageReceived(Message msg) {
        // Message 14 carries the end time as obj, but only pendingGoodsUri is read; when paused
        // the report is skipped and onPause reports it instead if the activity is finishing.
        if (msg == null) {
            return;
        }
        switch (msg.what) {
        case 10:
            try {
                Uri uri = null;
                if (msg.obj instanceof Uri) {
                    uri = (Uri) msg.obj;
                }
                if (uri != null) {
                    handleUri(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 11:
            if (msg.obj instanceof JsMessage) {
                try {
                    handleJsMessage((JsMessage) msg.obj);
                } catch (Exception e) {
                }
            }
            break;
        case 14:
            if (!paused) {
                reportGoodsEvent(pendingGoodsUri, true);
            }
            break;
        }
    }

    // bytedance://temai_goods_event/?category=xxxx&tag=xxxx&label=xxxx&value=xxxx&ext_value=xxx&extra=json
    private void reportGoodsEvent(Uri uri, boolean isBack) {
        // With isBack false, records the start time and URI and reports the event with its own
        // label. With isBack true, reports the same category and tag as "goods_back" with a
        // duration and resets the timer. Missing or non-numeric value and ext_value make
        // Long.parseLong throw, which is caught, so they stay 0.
        if (uri == null) {
            return;
        }

        // 先解析必选参数
        String category = null;
        String tag = null;
        String label = null;
        long value = 0;
        long ext_value = 0;
        String extraStr = null;

        JSONObject extra = null;
        try {
            category = uri.getQueryParameter("category");
            tag = uri.getQueryParameter("tag");
            label = uri.getQueryParameter("label");

            try {
                // 尝试解析log v1 可选参数
                String valueStr = uri.getQueryParameter("value");
                value = Long.parseLong(valueStr);
            } catch (Exception e) {
            }

            try {
                // 尝试解析log v1 可选参数
                String extValueStr = uri.getQueryParameter("ext_value");
                ext_value = Long.parseLong(extValueStr);
            } catch (Exception e) {
            }

            // extra 可选参数
            extraStr = uri.getQueryParameter("extra");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // An extra that is not valid JSON leaves extra null, so gd_label and duration are not
        // added.
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                extra = new JSONObject(extraStr);
                if (!TextUtils.isEmpty(gdLabel)) {
                    extra.put("gd_label", gdLabel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 处理统计信息
        try {
            if (!isBack) {
                goodsStartTime = System.currentTimeMillis();
                pendingGoodsUri = uri;
            } else {
                // goodsEndTime is already set when onResume scheduled this report; on the onPause
                // path it is taken now. Example: start 1000, end 6500 gives duration 5500.
                if (extra != null && goodsStartTime > 0) {
                    if (goodsEndTime <= 0) {
                        goodsEndTime = System.currentTimeMillis();
                    }
                    extra.put("duration", goodsEndTime - goodsStartTime);
                }
                // Resetting here means a second return report for the same visit finds
                // pendingGoodsUri null and returns early.
                goodsStartTime = 0;
                pendingGoodsUri = null;
                goodsEndTime = 0;
                label = "goods_back";
            }

            AdWebViewServices.getWebViewProvider().reportEvent(category, tag, label, value,
                    ext_value, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a log_event call from JS. With realtime_report 1, the whole object minus that flag is
     * sent as a v3 "realtime_report" event. Otherwise the keys of the extra JSON string are merged
     * into the top level and the whole object is passed as extra; for example
     * {"category":"c","extra":"{\"a\":1}"} becomes {"category":"c","a":1}.
     */
    private void reportLogEvent(JSONObject json) {
        // 即时上报
        boolean reportRealTime = (json.optInt("realtime_report") == 1);

        if (reportRealTime) {
            json.remove("realtime_report");
            AdWebViewServices.getWebViewProvider().reportEventV3("realtime_report", json);
        } else {
            String category = json.optString("category");
            String tag = json.optString("tag");
            String label = json.optString("label");
            long value = json.optLong("value");
            long extValue = json.optLong("ext_value");

            String extra = json.optString("extra");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject ext = new JSONObject(extra);

                    json.remove("extra");
                    Iterator<String> it = ext.keys();
                    while (it.hasNext()) {
                        String name = it.next();
                        json.put(name, ext.opt(name));
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            AdWebViewServices.getWebViewProvider().reportEvent(category, tag,
                    label, value, extValue, json);
        }
    }

    /**
     * Both event and a params object are required; the event name is URL-decoded, so "a%20b"
     * becomes "a b".
     */
    private void reportLogEventV3(JSONObject json) {
        try {
            String event = json.optString("event");
            JSONObject params = json.optJSONObject("params");
            if (TextUtils.isEmpty(event) || params == null) {
                return;
            }
            event = URLDecoder.decode(event, "UTF-8");
            AdWebViewServices.getWebViewProvider().reportEventV3(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // bytedance://log_event/?category=xxxx&tag=xxxx&label=xxxx&value=xxxx&ext_value=xxx&extra=json
    // bytedance://log_event_v3/?event=event&params=json
    void handleUri(Uri uri) {
        // Routes a local event URI by host: temai_goods_event starts goods timing, log_event and
        // log_event_v3 are reported, and private or dispatch_message go to handleBridgeUrl. Any
        // exception is logged and dropped.
        try {
            String host = uri.getHost();
            if ("temai_goods_event".equals(host)) {
                reportGoodsEvent(uri, false);
            } else if ("log_event".equals(host)) {
                // 统计1.0协议
                boolean realTimeReport = false;
                try {
                    // 即时上报
                    int realTimeReportInt = Integer.valueOf(uri.getQueryParameter("realtime_report"));
                    // A missing realtime_report parameter makes Integer.valueOf throw; the trace
                    // is printed and realTimeReport stays false.
                    if (realTimeReportInt == 1) {
                        realTimeReport = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONObject json = new JSONObject();
                String category = null;
                String tag = null;
                String label = null;
                long value = 0;
                long extValue = 0;
                // In realtime mode every parameter is copied raw, extra included. Otherwise
                // category, tag, label, value and ext_value are pulled out, extra's keys are
                // merged in, and the rest are copied; for example ?category=c&x=1 reports category
                // c with {"x":"1"}.
                for (String name : uri.getQueryParameterNames()) {
                    if (realTimeReport) {
                        json.put(name, uri.getQueryParameter(name));
                        continue;
                    }
                    try {
                        switch (name) {
                            case "category": {
                                category = uri.getQueryParameter(name);
                                break;
                            }
                            case "tag": {
                                tag = uri.getQueryParameter(name);
                                break;
                            }
                            case "label": {
                                label = uri.getQueryParameter(name);
                                break;
                            }
                            case "value": {
                                // A non-numeric value throws inside the per-name try, so only that
                                // parameter is skipped and the loop continues.
                                value = Long.parseLong(uri.getQueryParameter(name));
                                break;
                            }
                            case "ext_value": {
                                extValue = Long.parseLong(uri.getQueryParameter(name));
                                break;
                            }
                            case "extra": {
                                String ext = uri.getQueryParameter(name);
                                if (TextUtils.isEmpty(ext)) {
                                    break;
                                }
                                try {
                                    JSONObject extra = new JSONObject(ext);
                                    Iterator<String> it = extra.keys();
                                    while (it.hasNext()) {
                                        String n = it.next();
                                        json.put(n, extra.opt(n));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            default: {
                                json.put(name, uri.getQueryParameter(name));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (realTimeReport) {
                    json.remove("realtime_report");
                    AdWebViewServices.getWebViewProvider().reportEventV3("realtime_report", json);
                } else {
                    AdWebViewServices.getWebViewProvider().reportEvent(category, tag, label,
                            value, extValue, json);
                }
            } else if ("log_event_v3".equals(host)) {
                try {
                    String event = uri.getQueryParameter("event");
                    String params = uri.getQueryParameter("params");
                    if (TextUtils.isEmpty(event) || TextUtils.isEmpty(params)) {
                        return;
                    }
                    // Event and params are URL-decoded again after getQueryParameter's own
                    // decoding, and params must then parse as a JSON object or the event is
                    // dropped.
                    event = URLDecoder.decode(event, "UTF-8");
                    params = URLDecoder.decode(params, "UTF-8");
                    JSONObject json = new JSONObject(params);
                    AdWebViewServices.getWebViewProvider().reportEventV3(event, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("private".equals(host) || "dispatch_message".equals(host)) {
                handleBridgeUrl(uri.toString());
            }
        } catch (Exception e) {
            Logger2.warn(logTag, "handleUri exception: " + e);
        }
    }

    /**
     * If a goods page was opened, the return time is taken now and message 14 is posted after 500
     * ms; pausing again within that delay sets paused and the message is then ignored. The
     * download bridge, if any, is reattached to the current context.
     */
    public void onResume() {
        paused = false;
        if (goodsStartTime > 0 && pendingGoodsUri != null &&
                "temai_goods_event".equals(pendingGoodsUri.getHost())){
            // 延迟上报从商品详情返回的统计
            goodsEndTime = System.currentTimeMillis();
            handler.sendMessageDelayed(handler.obtainMessage(14, goodsEndTime), 500);
        }

        Context context = getContext();
        if (downloadManager != null && context != null) {
            downloadManager.attach(context);
            downloadManager.onResume();
        }
    }

    public void onPause() {
        paused = true;
        // When the activity is finishing, the delayed return report is cancelled and sent at once;
        // with no pending goods URI reportGoodsEvent returns without reporting.
        if (contextRef != null && contextRef.get() instanceof Activity
                && ((Activity) contextRef.get()).isFinishing()) {
            handler.removeMessages(14);
            reportGoodsEvent(pendingGoodsUri, true);
        }
        if (downloadManager != null) {
            downloadManager.onPause();
        }
    }

    /**
     * The download bridge is paused and dropped, so a later subscribe_app_ad would create a new
     * one through ensureDownloadManager.
     */
    public void onDestroy() {
        shareHandler.detach();
        if (downloadManager != null) {
            downloadManager.onPause();
            downloadManager = null;
        }
    }

    public WebView getWebView() {
        return webViewRef  != null ? webViewRef.get() : null;
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * Returns null when there is no provider or the provider puts nothing under this name; for
     * example callParam("cid") yields whatever the provider stored for "cid".
     */
    public Object callParam(String name, Object... args) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        fillParams(name, args, params);
        return params.get(name);
    }

    private void fillParams(String name, Object[] args, HashMap<String, Object> params) {
        if (params == null || name == null || name.length() == 0) {
            return;
        }
        if (paramProvider != null) {
            paramProvider.provideParams(name, args, params);
        }
    }

    /**
     * The message JSON is inserted straight into the script as an object literal argument.
     */
    private void callJsMessage(JSONObject message) {
        if (message == null) {
            return;
        }
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        String url = "javascript:ToutiaoJSBridge._handleMessageFromToutiao("
                + message.toString() + ")";
        WebViewUtils.loadUrl(webView, url);
        Logger2.verbose(logTag, "js_msg " + url);
    }

    // bytedance://dispatch_message/
    public void handleBridgeUrl(String url) {
        if (url == null) {
            return;
        }

        if (!url.startsWith("bytedance://")) {
            return;
        }

        try {
            if (url.equals("bytedance://dispatch_message/")) {
                WebView web = getWebView();
                if (web != null) {
                    WebViewUtils.loadUrl(web, "javascript:ToutiaoJSBridge._fetchQueue()");
                }
            } else if (url.startsWith("bytedance://private/setresult/")) {
                int endIndex = url.indexOf('&', 30);
                if (endIndex <= 0) {
                    return;
                }
                String scene = url.substring(30, endIndex);
                String msgQueue = url.substring(endIndex + 1);
                if (scene.equals("SCENE_FETCHQUEUE") && msgQueue.length() > 0) {
                    parseMessageQueue(msgQueue);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets a page outside the trusted hosts authorize itself through config with client_id or
     * clientID. A true return tells handleJsMessage to send the result now; false, when
     * JsBridgeManager returns null, means the caller sends nothing. When the manager calls onCall,
     * that callback also sends the result.
     */
    private boolean handleClientCall(JSONObject params, JsCallResult result) throws Exception {
        // config
        String clientID = null;
        if (params != null) {
            if (params.has("client_id")) {
                clientID = params.optString("client_id");
            } else {
                clientID = params.optString("clientID");
            }
        }
        if (TextUtils.isEmpty(clientID)) {
            result.setCode(0);
            result.setMessage("JSB_PARAM_ERROR");
            return true;
        }

        WebView webview = getWebView();
        String url = webview != null ? webview.getUrl() : null;
        // A WebView that is gone or has no URL, or a URL that is not http(s), answers with code 0.
        if (TextUtils.isEmpty(url)) {
            result.setCode(0);
            return true;
        }

        if (!UrlUtils.isHttpUrl(url)) {
            result.setCode(0);
            return true;
        }

        try {
            String host = Uri.parse(url).getHost();
            if (JsBridgeManager.getInstance().dispatchCall(host, clientID, result, new JsBridgeManager.JsBridgeCallback() {
                        @Override
                        public void onCall(JsBridgeManager.JsHostInfo hostInfo, JsCallResult result) {
                            result.invokeCallback();
                        }
                    }
                ) == null) {
                result.setSuccess(false);
                return false;
            }
            return true;
        } catch (Exception e) {
            result.setCode(0);
            result.setMessage("JSB_FAILED");
            return true;
        }
    }

    /**
     * Only "call" messages are handled. Trust comes from the page's current host; a null URL makes
     * Uri.parse throw, which leaves host null and no permission. config and appInfo are answered
     * before the permission check, so a page without permission can always use these two.
     */
    private void handleJsMessage(JsMessage msg) throws Exception {
        if (!"call".equals(msg.msgType)) {
            return;
        }
        JsCallResult result = new JsCallResult(jsCallback, msg.callbackId);
        WebView webview = getWebView();
        String url = webview != null ? webview.getUrl() :  null;
        String host = null;
        boolean hasPermission = false;

        try {
            host = Uri.parse(url).getHost();
            hasPermission = InterceptChecker.isTrustedUrl(host);
        } catch (Exception e) {
        }

        if ("config".equals(msg.funcName)) {
            if (TextUtils.isEmpty(msg.callbackId)) {
                return;
            }
            // Trusted pages get an immediate callback; others go through handleClientCall, whose
            // return value decides whether to answer here.
            if (hasPermission || handleClientCall(msg.params, result)) {
                result.invokeCallback();
            }
            return;
        }

        JsBridgeManager.JsHostInfo info = null;
        // Host info is looked up only for pages outside the trusted hosts, so for trusted pages it
        // stays null.
        if (!hasPermission && host != null) {
            info = JsBridgeManager.getInstance().getHostInfo(host);
        }

        boolean supportFunc = hasPermission ? true : getAllowedMethods("public").contains(msg.funcName);

        // Host-level grants can add functions beyond the public list; when host is null only the
        // public list applies.
        if (!supportFunc && host != null) {
            if (info != null && info.allowedMethods.contains(msg.funcName)) {
                supportFunc = true;
            } else {
                supportFunc = false;
            }
        }

        if ("appInfo".equals(msg.funcName)) {
            if (TextUtils.isEmpty(msg.callbackId)) {
                return;
            }
            fillAppInfo(result, info, hasPermission);
            result.invokeCallback();
            return;
        }

        // Rejected calls answer with code -1; with debug logging on and a positive Long cid,
        // adInfo rejections also carry the cid and log_extra for diagnosis.
        if (!supportFunc) {
            result.setCode(-1);
            result.setMessage("JSB_NO_PERMISSION");
            Object objCid = callParam("cid");
            if (DebugFlags.logEnabled && objCid instanceof Long && (Long)objCid > 0
                    && TextUtils.equals("adInfo", msg.funcName)) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("cid", String.valueOf(objCid));
                Object logExtra = callParam("log_extra");
                params.put("log_extra", logExtra);
                JSONObject extraInfo = new JSONObject(params);
                result.put("extra_info", extraInfo);
            }
            result.invokeCallback();
            return;
        }

        invokeFunction(msg, result);

        // Calls without a callback id are fire-and-forget: the function has run but nothing is
        // sent back.
        if (TextUtils.isEmpty(msg.callbackId)) {
            return;
        }

        // A function that ran but is in neither list, such as requestChangeOrientation unless a
        // registered object lists it, is answered with JSB_NO_HANDLER and code 0.
        if (!getAllowedMethods("public").contains(msg.funcName) &&
                !getAllowedMethods("protected").contains(msg.funcName)) {
            result.setCode(0);
            result.setMessage("JSB_NO_HANDLER");
            Object objCid = callParam("cid");
            if (DebugFlags.logEnabled && objCid instanceof Long && (Long)objCid > 0
                    &&(TextUtils.equals("adInfo", msg.funcName) ||
                    TextUtils.equals("appInfo", msg.funcName))) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("cid", objCid);
                Object logExtra = callParam("log_extra");
                params.put("log_extra", logExtra);
                JSONObject extraInfo = new JSONObject(params);
                result.put("extra_info", extraInfo);
            }
        }

        // The callback is sent here only when the result still reports success.
        if (result.isSuccess()) {
            result.invokeCallback();
        }
    }

    private JsCallback getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * Dispatcher events are checked first, so a registered object that exposes a built-in name
     * takes that call over. Any name matched nowhere goes to the listener's onFailureWithParams.
     * Results are written into result and sent back by handleJsMessage.
     */
    private void invokeFunction(JsMessage msg, JsCallResult result) throws Exception {
        String funcName = msg.funcName;
        JSONObject params = msg.params;

        if (jsBridge.hasEvent(funcName)) {
            jsBridge.dispatch(funcName, params, result);
        } else if ("isAppInstalled".equals(funcName)) {
            checkAppInstalled(params, result);
        } else if ("close".equals(funcName)) {
            closeActivity();
        } else if ("get_address".equals(funcName)) {
            // Coordinates are sent as strings; with no address the status is "failed" with code 0.
            Address address = AdWebViewServices.getLoggerProvider().getAddress();
            try {
                if (address != null) {
                    JSONObject json = new JSONObject();
                    json.put("longitude", String.valueOf(address.getLongitude()));
                    json.put("latitude", String.valueOf(address.getLatitude()));
                    json.put("province", address.getAdminArea());
                    json.put("locality", address.getLocality());
                    json.put("sub_locality", address.getSubLocality());
                    result.put("address_info", json);
                    result.put("status", "suceess");
                } else {
                    result.put("status", "failed");
                    result.setCode(0);
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        } else if ("gallery".equals(funcName)) {
            JsCallback listener = getListener();
            if (listener != null) {
                listener.onResultWithParams(params, result);
            }
        } else if ("share".equals(funcName)) {
            shareHandler.share(params, result);
        } else if ("copyToClipboard".equals(funcName)) {
            String content = null;
            if (params != null) {
                content = params.optString("content");
            }
            Context context = getContext();
            // An empty or missing content value answers code 0 without touching the clipboard.
            if (context != null && !TextUtils.isEmpty(content)) {
                ClipboardUtils.copy(context, "", content);
            } else {
                result.setCode(0);
            }
        } else if ("openThirdApp".equals(funcName)) {
            openThirdApp(params, result);
        } else if ("disable_swipe".equals(funcName)) {
            JsCallback listener = getListener();
            if (listener != null) {
                listener.onResult(result);
            }
        } else if ("enable_swipe".equals(funcName)) {
            JsCallback listener = getListener();
            if (listener != null) {
                listener.onFailure(result);
            }
        } else if ("pay".equals(funcName)) {
            Context ctx = getContext();
            if (ctx != null && ctx instanceof Activity) {
                PaySessionManager.getInstance().pay((Activity)ctx, params, result);
            } else {
                result.setCode(0);
                result.setMessage("JSB_FAILED");
            }
        } else if ("adInfo".equals(funcName)) {
            result.put("cid", callParam("cid"));
            result.put("log_extra", callParam("log_extra"));
            result.put("ad_extra_data", callParam("ad_extra_data"));
        } else if ("subscribe_app_ad".equals(funcName)) {
            subscribeAppAd(params);
        } else if ("unsubscribe_app_ad".equals(funcName)) {
            unsubscribeAppAd(params);
        } else if ("download_app_ad".equals(funcName)) {
            downloadAppAd(params);
        } else if ("cancel_download_app_ad".equals(funcName)) {
            cancelDownloadAppAd(params);
        } else if ("callNativePhone".equals(msg.funcName)) {
            callNativePhone(params, result);
        } else if ("toast".equals(msg.funcName)) {
            showToast(params);
        } else if ("requestChangeOrientation".equals(msg.funcName)) {
            if (params == null) {
                result.setMessage("JSB_PARAM_ERROR");
                result.setCode(0);
                return;
            }
            // A missing orientation reads as 0, so it maps to portrait.
            int orientation = params.optInt("orientation");

            Context context = contextRef != null ? contextRef.get() : null;
            if (context == null || !(context instanceof Activity)) {
                result.setCode(0);
                return;
            }
            // 0 requests portrait and 1 landscape; any other value changes nothing and still
            // counts as handled.
            if (orientation == 0) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == 1) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if ("open".equals(funcName)) {
            openScheme(params);
        } else if ("log_event".equals(funcName)) {
            reportLogEvent(params);
        } else if ("log_event_v3".equals(funcName)) {
            reportLogEventV3(params);
        } else {
            JsCallback listener = getListener();
            if (listener != null) {
                listener.onFailureWithParams(params, result);
            }
        }
    }

    /**
     * Decodes the queue from base64 without line wraps into a JSON array of call objects. Each
     * entry with a message type and function name is posted separately as message 11, so an error
     * in one handler does not stop the rest. An entry without __msg_type makes getString throw,
     * which ends parsing there; entries already posted still run.
     */
    private void parseMessageQueue(String queue) {
        try {
            byte[] data = Base64.decode(queue, Base64.NO_WRAP);
            String content = new String(data);
            Logger2.debug(logTag, content);
            JSONArray array = new JSONArray(content);
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject json = array.getJSONObject(i);
                JsMessage msg = new JsMessage();
                msg.msgType = json.getString("__msg_type");
                msg.callbackId = json.optString("__callback_id", null);
                msg.funcName = json.optString("func");
                msg.params = json.optJSONObject("params");
                msg.jsSdkVersion = json.optInt("JSSDK");
                if (!TextUtils.isEmpty(msg.msgType) && !TextUtils.isEmpty(msg.funcName)) {
                    Message message = handler.obtainMessage(11);
                    message.obj = msg;
                    handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            Logger2.warn(logTag, "failed to parse jsbridge msg queue " + queue);
        }
    }

    /**
     * True only for an http(s) URL whose host InterceptChecker trusts; a missing host or parse
     * error gives false.
     */
    public boolean isTrustedUrl(String url) {
        if (!UrlUtils.isHttpUrl(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            if (InterceptChecker.isTrustedUrl(host)) {
                return true;
            }
        } catch(Exception e) {
        }
        return false;
    }

    /**
     * Finishes the page only when the context is an Activity; otherwise the call does nothing.
     */
    private void closeActivity() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * installed is 1 or 0 from the package check, then from whether open_url resolves to an
     * activity if not yet 1; it stays -1 when the context is gone or neither field is set. For
     * example, an absent package whose open_url resolves gives 1.
     */
    private void checkAppInstalled(JSONObject params, JsCallResult result) throws Exception {
        int installed = -1;
        if (params == null) {
            result.put("installed", installed);
            result.setMessage("JSB_PARAM_ERROR");
            result.setCode(0);
            return;
        }
        String packageName = params.optString("pkg_name");
        String openUrl = params.optString("open_url");
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            if (!TextUtils.isEmpty(packageName)) {
                installed = IntentUtils.isPackageInstalled(context, packageName) ? 1 : 0;
            }
            if (installed != 1 && !TextUtils.isEmpty(openUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(openUrl));
                installed = IntentUtils.canResolveIntent(context, intent) ? 1 : 0;
            }
        }
        result.put("installed", installed);
    }

    /**
     * Fills the appInfo reply from AdWebViewConfig fields and the network type. device_id and
     * user_id are added only for trusted pages or hosts whose permissions list them, and only when
     * the provider's value is non-empty.
     */
    private void fillAppInfo(JsCallResult result, JsBridgeManager.JsHostInfo hostInfo,
            boolean hasPermission) throws Exception {
        // The list is built once per bridge, so it reflects the permission caches at the first
        // appInfo call.
        if (!supportListLoaded) {
            supportListLoaded = true;
            try {
                for (String name : getAllowedMethods("public")) {
                    supportList.put(name);
                }
                for (String name : getAllowedMethods("protected")) {
                    supportList.put(name);
                }
            } catch (Exception e) {
            }
        }

        LocationInfo adDelegate = AdWebViewServices.getLoggerProvider();
        AdWebViewConfig config = AdWebViewServices.getEventListener();
        result.put("appName", config.pageUrl);
        result.put("aid", config.userAgent);
        result.put("appVersion", config.logTag);
        result.put("channel", config.adId);
        result.put("versionCode", config.extra);
        result.put("netType", NetworkUtils.getNetworkType(getContext()));
        result.put("supportList", supportList);

        boolean deviceAllowed = false;
        boolean userAllowed = false;

        if (hasPermission) {
            deviceAllowed = true;
            userAllowed = true;
        } else if (hostInfo != null) {
            deviceAllowed = hostInfo.permissions.contains("device_id");
            userAllowed = hostInfo.permissions.contains("user_id");
        }

        String deviceIdValue = adDelegate.getCity();
        if (deviceAllowed && !TextUtils.isEmpty(deviceIdValue)) {
            result.put("device_id", deviceIdValue);
        }

        String userIdValue = adDelegate.getCountry();
        if (userAllowed && !TextUtils.isEmpty(userIdValue)) {
            result.put("user_id", userIdValue);
        }
    }

    // openThirdApp?pkg_class=class&pkg_name=packageName
    private void openThirdApp(JSONObject params, JsCallResult result) throws Exception {
        // A missing context or pkg_name answers code 0 with JSB_PARAM_ERROR.
        String pkgName = params != null ? params.optString("pkg_name") : null;
        String pkgClass = params != null ? params.optString("pkg_class") : null;
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(pkgName)) {
            result.setCode(0);
            result.setMessage("JSB_PARAM_ERROR");
            return;
        }

        // Neither an explicit class nor the launcher of this app itself is ever opened.
        boolean isSelf = pkgName.equals(context.getPackageName());
        Intent intent = null;
        // An explicit pkg_name and pkg_class pair is used only if it resolves; otherwise the app's
        // launch intent is tried instead.
        if (!TextUtils.isEmpty(pkgClass) && !isSelf) {
            Intent temp = new Intent();
            temp.setComponent(new ComponentName(pkgName, pkgClass));
            temp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (IntentUtils.canResolveIntent(context, temp)) {
                intent = temp;
            }
        }

        // Naming this app itself ends here without setting a failure code.
        if (intent == null && isSelf) {    // 不允许打开自身
            return;
        }

        if (intent == null) {
            intent = IntentUtils.getLaunchIntent(context, pkgName);
        }

        if (intent != null) {
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }
        // Reached when no intent was found or startActivity threw.
        result.setCode(0);
    }

    /**
     * An empty text shows nothing. icon_type "icon_success" shows the success icon, any other
     * non-empty type the failure icon, and an empty type a plain toast.
     */
    private void showToast(JSONObject params) {
        Context context = getContext();
        if (params == null || context == null ) {
            return;
        }
        try {
            String text = params.optString("text");
            String iconType  = params.optString("icon_type");
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (!TextUtils.isEmpty(iconType)) {
                int resId = "icon_success".equals(iconType) ?
                        R.drawable.icon_toast_success : R.drawable.icon_toast_fail;
                ToastHelper.showToast(context, text, context.getResources().getDrawable(resId));
            } else {
                ToastHelper.showToast(context, text);
            }
        } catch (Exception e) {
        }
    }

    // callNativePhone?tel_num=phone_num
    private void callNativePhone(JSONObject params, JsCallResult result) throws JSONException {
        // A missing context answers code 0; an empty tel_num does nothing and leaves the result as
        // it was.
        if (params == null) {
            result.setCode(0);
            result.setMessage("JSB_PARAM_ERROR");
            return;
        }
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            result.setCode(0);
            return;
        }
        String phoneNum = params.optString("tel_num");
        if (!TextUtils.isEmpty(phoneNum)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // With no SIM card the user sees a toast and the call fails with code 0 instead of
            // opening the dialer.
            if (tm != null && TelephonyManager.SIM_STATE_ABSENT == tm.getSimState()) { // 未插入SIM卡
                ToastHelper.showToast(context, R.string.no_sim_card);
                result.setCode(0);
                return;
            }
            IntentUtils.dialPhone(context, phoneNum);
        }
    }

    // open?type=xx&args={}
    private void openScheme(JSONObject params) {
        try {
            Context context = contextRef != null ? contextRef.get() : null;
            Activity activity = null;
            if ((context instanceof Activity)) {
                activity = (Activity) context;
            }
            if (activity == null) {
                return;
            }
            String target = params.optString("type");
            if (TextUtils.isEmpty(target)) {
                return;
            }
            if (target.indexOf(':') >= 0) {
                return;
            }

            String url = "sslocal://" + target;
            Map<String, String> extra = new HashMap<String, String>();
            JSONObject args = params.optJSONObject("args");
            if (args != null && args.length() > 0) {
                Iterator<String> it = args.keys();
                while(it.hasNext()) {
                    String key = it.next();
                    extra.put(key, String.valueOf(args.get(key)));
                }
            }

            url = UrlUtils.appendQueryParams(url, extra);
            Logger2.verbose(logTag, "js open: " + url);

            AdWebViewServices.getResourceProvider().accept(url);
        } catch(Exception e) {
        }
    }

    /**
     * The page's game download callbacks are called only while the download setting reports
     * disabled.
     */
    @Override
    public void onDownloadStart(String url) {
        WebView web = getWebView();
        if (web != null && !ServiceRegistry.getDownloadSettings().isEnabled()) {
            WebViewUtils.loadUrl(web, "javascript:onGameComplete(" + toJsString(url) + ")");
        }
    }

    @Override
    public void onStatusChanged(String url, int percent) {
        WebView web = getWebView();
        if (web != null && !TextUtils.isEmpty(url) && !ServiceRegistry.getDownloadSettings().isEnabled()) {
            // The percent is passed to the page as a quoted string, for example '37'.
            WebViewUtils.loadUrl(web, "javascript:onGameProgress(" + toJsString(url) + "," + "'" + percent + "')");
        }
    }

    @Override
    public void onDownloadFinish(String url) {
        WebView web = getWebView();
        if (web != null && !TextUtils.isEmpty(url) && !ServiceRegistry.getDownloadSettings().isEnabled()) {
            WebViewUtils.loadUrl(web, "javascript:onGameStart(" + toJsString(url) + ")");
        }
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Created lazily; the bridge's events are forwarded to the page through sendEvent.
     */
    private void ensureDownloadManager() {
        if (downloadManager == null) {
            downloadManager = AdWebViewDownloadBridge.create(new DownloadEventListener() {
                @Override
                public void dispatchEvent(String event, JSONObject params) {
                    sendEvent(event, params);
                }
            });
        }
    }

    /**
     * Only this path creates the download bridge; the unsubscribe, download and cancel calls do
     * nothing until a subscribe has happened.
     */
    private void subscribeAppAd(JSONObject params) {
        ensureDownloadManager();
        Context context = getContext();
        if (context != null) {
            downloadManager.handleDownloadClick(context, params);
        }
    }

    private void unsubscribeAppAd(JSONObject params) {
        if (downloadManager != null) {
            downloadManager.handleAppEvent(params);
        }
    }

    private void downloadAppAd(JSONObject params) {
        Context ctx = getContext();
        if (ctx != null && downloadManager != null) {
            downloadManager.handleDownloadEvent(ctx, params);
        }
    }

    private void cancelDownloadAppAd(JSONObject params) {
        if (downloadManager != null) {
            downloadManager.handleAppStatus(params);
        }
    }

    /**
     * One queued JS call as decoded by parseMessageQueue; callbackId is null when the page sends
     * none.
     */
    public static class JsMessage {
        public String msgType; // call or event
        public String callbackId;
        public String funcName;
        public JSONObject params;
        public int jsSdkVersion;
    }

}
