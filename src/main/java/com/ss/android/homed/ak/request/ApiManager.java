/*
 * Builds HTTP requests described by ErpRequest through one shared singleton. Before each request
 * runs, it adds the shared headers, debug environment headers, common parameters, signer outputs
 * and a user id. Synchronous callers get a parsed ApiResult, the raw response string or the raw
 * response body. requestAsync runs the parsed path on a worker thread, reads and writes a disk
 * cache keyed by the request's content type, and hands the result to a ResultCallback either
 * inline or through a handler on the main looper. Signers must be registered with putParamProvider
 * before the requests that should carry them. Most methods first let PatchProxy replace their body
 * when it reports the call as supported.
 */
package com.ss.android.homed.ak.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.crash.d_2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.evsaria.android.utils.io.cache.DiskCache;
import com.evsaria.android.utils.log.LogUtils;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.gson.GsonResultParser;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.api.callback.ResponseListener;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.api.sign.ParamSigner;
import com.ss.android.socialbase.basenetwork.c.ResponseBody2;
import com.ss.android.socialbase.basenetwork.model.NameValueList;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton with a private constructor; getInstance is the only way to reach it, so all parameter
 * state and the disk cache are shared by every caller.
 */
public class ApiManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null; initDiskCache also
     * uses it as its lock object.
     */
    private static ApiManager instance = new ApiManager();
    /**
     * Maps a parameter name to the signer that computes its value. It is created on the first
     * non-null registration, so each request path null-checks it before iterating.
     */
    private Map<String, ParamSigner> paramProviders;
    /**
     * Copied into each request's parameters only when the request asks for common params and the
     * map is non-empty.
     */
    private Map<String, String> commonParams;
    /**
     * Passed to setParams at the start of each request build, before any other entries are added.
     */
    private Map<String, String> headers;
    /**
     * Opened lazily by initDiskCache on the async path; it stays null if opening fails, and every
     * cache read and write checks for that.
     */
    public DiskCache diskCache;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Receives deliveries for async requests whose getCacheEnabled is true, so their callbacks run
     * on the main looper.
     */
    public final Handler mainHandler = new MainHandler();

    private ApiManager() {
    }

    /**
     * Bundles a callback with its result so the pair can travel as a Message payload to
     * MainHandler, or be delivered inline on the worker thread.
     */
    private static class ResultDelivery<Data> {

        final ApiManager manager;
        final ResultCallback<Data> callback;
        final ApiResult<Data> response;
        public static ChangeQuickRedirect quickRedirect;

        ResultDelivery(ApiManager manager, ResultCallback<Data> callback, ApiResult<Data> response) {

            this.manager = manager;
            this.callback = callback;
            this.response = response;
        }

        /**
         * Picks one callback method from the result's error code: 0 calls onStart, 993 calls
         * onError, and every other code calls onSuccess. With a null callback the result is
         * dropped and nothing is called.
         */
        private void deliver() {
            // When PatchProxy reports the call as supported, the method returns at once and the
            // original body does not run.
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38578).isSupported) {
                return;
            }
            if (callback != null) {
                ApiError apiError = response.getError();
                if (apiError.getCode() == 0) {
                    callback.onStart(response);
                } else {
                    if(apiError.getCode() == 993){
                        callback.onError(response);
                    }else{
                        callback.onSuccess(response);
                    }
                }
            }
        }
    }

    /**
     * Called at the start of every async request. After one successful open, each later call
     * returns at the first null check without taking the lock.
     */
    private void initDiskCache() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38579).isSupported) {
            return;
        }
        // The null check runs outside the lock and again inside it, so only one thread opens the
        // cache.
        if (diskCache == null) {
            // Locks on the singleton instance, the only ApiManager, so every caller competes for
            // the same lock.
            synchronized (instance) {
                if (diskCache != null) {
                    return;
                }
                try {
                    // The cache lives in the app-private "diskcache" directory and is opened with
                    // the version code from ErpNetworkConfig and the constants shown.
                    diskCache = DiskCache.open(AppContext2
                        .getApplication2().getDir("diskcache", Context.MODE_PRIVATE),
                        ErpNetworkConfig.getInstance().getVersionCode(), 1, 524288000L);
                } catch (IOException e) {
                    // An IOException leaves diskCache null. The next async request tries to open
                    // it again, and until then cache reads and writes are skipped.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bound to the main looper so callbacks can touch UI. Only message code 1 triggers delivery;
     * other codes do nothing after the cast.
     */
    public static class MainHandler extends Handler {
        public static ChangeQuickRedirect quickRedirect;

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 38576).isSupported) {
                return;
            }
            ResultDelivery delivery = (ResultDelivery) msg.obj;
            switch (msg.what) {
                case 1:
                    delivery.deliver();
                    break;
            }
        }
    }

    /**
     * 获取 ApiManager 实例
     * @return ApiManager 实例
     */
    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * 注册参数签名函数
     * @param method 参数名
     * @param signer 签名处理器
     */
    public void putParamProvider(String method, ParamSigner signer) {
        if (PatchProxy.proxy(new Object[]{method, signer}, this, quickRedirect, false, 38586).isSupported) {
            return;
        }
        // A null signer is ignored, and a second signer under the same name replaces the first.
        // The name becomes a request parameter whose value is the signer's output for the
        // request's params.
        if (signer != null) {
            if (paramProviders == null) {
                paramProviders = new HashMap<>();
            }

            paramProviders.put(method, signer);
        }
    }

    /**
     * 同步请求字符串
     * @param request 字符串请求
     * @return 响应字符串
     */
    public String requestString(ErpRequest request) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, quickRedirect, false, 38589);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (String) result;
        }
        // Returns the response text unparsed and skips the interceptor, listener and debug steps
        // of executeRequest. A null result covers no network, a null request, a mode other than 1
        // or 2, and a failed read.
        return executeStringRequest(request);
    }

    /**
     * 同步请求到Model类
     * @param request 请求
     * @param modelType model class
     * @param <Result> 返回类型
     * @return 请求结果
     */
    public <Result> ApiResult<Result> requestTyped(ErpRequest<Result> request, Class<Result> modelType) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{request, modelType}, this, quickRedirect, false, 38585);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (ApiResult<Result>) result;
        }
        // Wraps the model class in a GsonResultParser so the response goes through executeRequest
        // with that parser.
        return executeRequest(request, new GsonResultParser<>(modelType));
    }

    /**
     * 同步请求
     * @param request ErpRequest请求
     * @param transformer 解析器 GsonResultParser
     * @param <Result> model类型
     * @return Result对象
     */
    public <Result> ApiResult<Result> executeRequest(ErpRequest<Result> request, Transformer<String, ApiResult<Result>> transformer) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{request, transformer}, this, quickRedirect, false, 38592);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (ApiResult<Result>) result;
        }
        // flush runs before any config value below is read: context, debug flag, API config,
        // listeners and uid.
        ErpNetworkConfig.getInstance().flush();
        Context context = ErpNetworkConfig.getInstance().getContext();
        // A null context skips the connectivity check and the request proceeds. A known offline
        // state returns a network-error result without touching the request.
        if (context != null && !isNetworkAvailable(context)) { // 判断网络是否可用
            return ApiResult.networkError();
        }
        if (request != null) {
            // In debug builds an optional transformer short-circuits the call: its default string
            // is parsed as if it were the response, with no network access.
            if (ConstantsHM.DEBUG && transformer.isOptional()) {
                return parseResponse(transformer, transformer.getDefault());
            }
            // Each call gives the request a new NameValueList before any parameters are added to
            // it.
            request.setNameValueList(new NameValueList());
            // The interceptor gets two chances: onIntercept runs before any parameters are added,
            // and intercept runs after the response is read, where it may replace the response
            // string.
            NetworkRequest.RequestInterceptor<Result> interceptor = request.getCallback();
            if (interceptor != null) {
                interceptor.onIntercept(request);
            }

            // The shared headers go in first. Debug environment entries, then common params,
            // signer output and uid are layered on top in that order.
            request.setParams(headers);
            String response = null;

            // Only with debug config does a non-empty setting add an entry. For example, an empty
            // url, isCancelled true and request id "abc" give a map holding x-use-boe=1 and
            // x-use-ppe=abc. With nothing set the map stays null and nothing is appended.
            if (ErpNetworkConfig.getInstance().isDebug()) {
                ApiResponse apiResponse = ErpNetworkConfig.getInstance().getApiConfig();
                if (apiResponse != null) {
                    String url = apiResponse.getUrl();
                    HashMap<String, String> map = null;
                    if (!TextUtils.isEmpty(url)) {
                        map = nonNullMap(null);
                        map.put("X-TT-ENV", url);
                    }
                    if (apiResponse.isCancelled()) {
                        map = nonNullMap(map);
                        map.put("x-use-boe", "1");
                    }
                    String requestId = apiResponse.getRequestId();
                    if (!TextUtils.isEmpty(requestId)) {
                        map = nonNullMap(map);
                        map.put("x-use-ppe", requestId);
                    }
                    if (map != null) {
                        request.appendParams(map);
                    }
                }
            }

            // Built apart from the request and merged by putAllParams at the end, so later puts
            // win. A signer with the same name as a common param overrides it, and the uid entry
            // overrides both.
            Map<String, String> httpParams = new HashMap<>();

            //add common params
            if (request.isNeedCommonParams() && commonParams != null && commonParams.size() > 0) {
                httpParams.putAll(commonParams);
            }

            //add signer params
            if (paramProviders != null && paramProviders.size() > 0) {
                // Signers run before putAllParams, so nothing from httpParams has reached the
                // request when they sign its params.
                for (Map.Entry<String, ParamSigner> entry : paramProviders.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        httpParams.put(entry.getKey(), entry.getValue().sign(request.getParams()));
                    }
                }
            }
            List<ResponseListener> listeners = ErpNetworkConfig.getInstance().getListeners();
            if (listeners != null && !listeners.isEmpty()) {
                // Each listener gets the request before httpParams is merged into it. The loop
                // holds the list's monitor while calling every listener.
                synchronized (listeners) {
                    for (ResponseListener listener : listeners) {
                        listener.onResponse(request);
                    }
                }
            }

            // A non-empty uid from the API config is added last and replaces any uid set by a
            // common param or a signer.
            if(ErpNetworkConfig.getInstance().getApiConfig() != null) {
                String uid = ErpNetworkConfig.getInstance().getApiConfig().getUid();
                if(!TextUtils.isEmpty(uid)){
                    httpParams.put("uid",uid);
                }
            }
            request.putAllParams(httpParams);
            // Mode 1 reads the body text and mode 2 the error text. Any other mode leaves response
            // null, which ends as a server-error result unless the interceptor supplies text.
            int mode = request.getMode();
            try {
                if (mode == 1) {
                    response = request.getBodyText();
                } else if (mode == 2) {
                    response = request.getErrorText();
                }
            } catch (Throwable throwable) {
                // A failed read is logged as a warning and then treated like an empty response.
                LogUtils.logWarning("ApiManager",throwable);
            }
            if(ConstantsHM.DEBUG && request.maxRetry > 0) {
                //调试模式，休眠maxRetry秒
                try {
                    Thread.sleep( request.maxRetry * 1000);
                } catch (Exception e) {
                    LogUtils.logError("ApiManager", e);
                }
            }

            if (interceptor != null) {
                // Runs even when the read failed, so the interceptor can supply a response in
                // place of null.
                response = interceptor.intercept(request, response);
            }
            // Empty or null text after interception becomes a server-error result and is never
            // given to the transformer.
            if (TextUtils.isEmpty(response)) {
                return ApiResult.serverError();
            }
            return parseResponse(transformer, response);
        }
        // Reached only when request is null.
        return ApiResult.unknownError();
    }

    /**
     * 同步请求
     * @param request 请求
     * @return 响应字符串
     */
    private String executeStringRequest(ErpRequest request) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, quickRedirect, false, 38580);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (String) result;
        }
        // Uses the same parameter assembly as executeRequest, but without the interceptor,
        // listeners, optional default or debug sleep.
        ErpNetworkConfig.getInstance().flush();
        Context context = ErpNetworkConfig.getInstance().getContext();
        if (context != null && !isNetworkAvailable(context)) { // 判断网络是否可用
            // Offline returns null, the same value as a failed read, so callers cannot tell the
            // two apart.
            return null;
        }
        if (request != null) {

            request.setNameValueList(new NameValueList());

            request.setParams(headers);

            String response = null;

            if (ErpNetworkConfig.getInstance().isDebug()) {
                ApiResponse apiResponse = ErpNetworkConfig.getInstance().getApiConfig();
                if (apiResponse != null) {
                    String url = apiResponse.getUrl();
                    HashMap<String, String> map = null;
                    if (!TextUtils.isEmpty(url)) {
                        map = nonNullMap(null);
                        map.put("X-TT-ENV", url);
                    }
                    if (apiResponse.isCancelled()) {
                        map = nonNullMap(map);
                        map.put("x-use-boe", "1");
                    }
                    String requestId = apiResponse.getRequestId();
                    if (!TextUtils.isEmpty(requestId)) {
                        map = nonNullMap(map);
                        map.put("x-use-ppe", requestId);
                    }
                    if (map != null) {
                        request.appendParams(map);
                    }
                }
            }

            Map<String, String> httpParams = new HashMap<>();

            //add common params
            if (request.isNeedCommonParams() && commonParams != null && commonParams.size() > 0) {
                httpParams.putAll(commonParams);
            }

            //add signer params
            if (paramProviders != null && paramProviders.size() > 0) {
                for (Map.Entry<String, ParamSigner> entry : paramProviders.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        httpParams.put(entry.getKey(), entry.getValue().sign(request.getParams()));
                    }
                }
            }
            if(ErpNetworkConfig.getInstance().getApiConfig() != null) {
                String uid = ErpNetworkConfig.getInstance().getApiConfig().getUid();
                if(!TextUtils.isEmpty(uid)){
                    httpParams.put("uid",uid);
                }
            }

            request.putAllParams(httpParams);
            int mode = request.getMode();
            try {
                if (mode == 1) {
                    response = request.getBodyText();
                } else if (mode == 2){
                    response = request.getErrorText();
                }

            } catch (Exception e) {
                // Read errors are logged and leave response null, which is returned as is.
                LogUtils.logError("ApiManager", e);
            }

            return response;
        }
        return null;
    }

    /**
     * 获取非空HashMap
     */
    private HashMap<String, String> nonNullMap(HashMap<String, String> params) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 38583);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (HashMap<String, String>) result;
        }
        // Lets the debug blocks create their header map only when a first entry is needed, and
        // reuse it for the next ones.
        return params == null ? new HashMap<String, String>() : params;
    }

    /**
     * 同步请求，返回原始响应对象
     * @param request 请求
     * @return 响应对象
     */
    public ResponseBody2 createCall(ErpRequest request) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, quickRedirect, false, 38591);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (ResponseBody2) result;
        }
        // Applies the same parameter assembly as executeStringRequest, then returns the raw body
        // from executeRaw instead of reading text.
        ErpNetworkConfig.getInstance().flush();
        Context context = ErpNetworkConfig.getInstance().getContext();
        if (context != null && !isNetworkAvailable(context)) {
            // Offline, a null request and an exception from executeRaw all give null, so the
            // caller must check before using the body.
            return null;
        }
        if (request != null) {
            request.setNameValueList(new NameValueList());
            request.setParams(headers);

            if (ErpNetworkConfig.getInstance().isDebug()) {
                ApiResponse apiResponse = ErpNetworkConfig.getInstance().getApiConfig();
                if (apiResponse != null) {
                    String url = apiResponse.getUrl();
                    HashMap<String, String> map = null;
                    if (!TextUtils.isEmpty(url)) {
                        map = nonNullMap(null);
                        map.put("X-TT-ENV", url);
                    }
                    if (apiResponse.isCancelled()) {
                        map = nonNullMap(map);
                        map.put("x-use-boe", "1");
                    }
                    String requestId = apiResponse.getRequestId();
                    if (!TextUtils.isEmpty(requestId)) {
                        map = nonNullMap(map);
                        map.put("x-use-ppe", requestId);
                    }
                    if (map != null) {
                        request.appendParams(map);
                    }
                }
            }

            Map<String, String> httpParams = new HashMap<>();

            //add common params
            if (request.isNeedCommonParams() && commonParams != null && commonParams.size() > 0) {
                httpParams.putAll(commonParams);
            }

            //add signer params
            if (paramProviders != null && paramProviders.size() > 0) {
                for (Map.Entry<String, ParamSigner> entry : paramProviders.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        httpParams.put(entry.getKey(), entry.getValue().sign(request.getParams()));
                    }
                }
            }

            if(ErpNetworkConfig.getInstance().getApiConfig() != null) {
                String uid = ErpNetworkConfig.getInstance().getApiConfig().getUid();
                if(!TextUtils.isEmpty(uid)){
                    httpParams.put("uid",uid);
                }
            }

            request.putAllParams(httpParams);

            try {
                return request.executeRaw();
            } catch (Exception e) {
                LogUtils.logError("ApiManager", e);
            }
        }
        return null;
    }

    /**
     * 解析响应数据
     * @param transformer 解析器
     * @param response 响应字符串
     * @param <Result> 结果类型
     * @return ApiResult
     */
    private <Result> ApiResult<Result> parseResponse(final Transformer<String, ApiResult<Result>> transformer, final String response) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{transformer, response}, this, quickRedirect, false, 38581);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (ApiResult<Result>) result;
        }
        // Any exception from the transformer is logged, passed to d_2.a, and turned into a
        // parse-error result. A null comes back only if the transformer itself returns null.
        try {
            return transformer.transform(response);
        } catch (Exception e) {
            LogUtils.logError("ApiManager", e);
            d_2.a(e);
        }
        return ApiResult.parseError();
    }

    /**
     * 异步请求
     * @param request 请求
     * @param type model class 模型
     * @param callback 请求回调
     * @param <Result> 返回类型
     */
    public <Result> void requestAsync(final ErpRequest<Result> request, final Class<Result> type, final ResultCallback<Result> callback) {
        if (PatchProxy.proxy(new Object[]{request, type, callback}, this, quickRedirect, false, 38587).isSupported) {
            return;
        }
        // Builds a GsonResultParser from the model class and continues in requestAsyncWithParser.
        requestAsyncWithParser(request, new GsonResultParser<>(type), callback);
    }

    /**
     * 异步请求
     * @param request 请求
     * @param transformer 解析器
     * @param callback 请求回调
     * @param <Result> 返回类型
     */
    public <Result> void requestAsyncWithParser(final ErpRequest<Result> request,
                                                final Transformer<String, ApiResult<Result>> transformer,
                                                final ResultCallback<Result> callback) {

        if (PatchProxy.proxy(new Object[]{request, transformer, callback}, this, quickRedirect, false, 38593).isSupported) {
            return;
        }

        // Captured so the delivery object can carry this manager into the handler message.
        final ApiManager manager = this;
        // All work below runs on a ThreadUtils2 worker; this method returns before the request
        // starts.
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38575).isSupported) {
                    return;
                }
                // The cache is opened here, so the synchronous paths never touch it.
                initDiskCache();
                ApiResult<Result> tempApiResult = null;
                // With isStateOne and a non-empty content type, a cached entry is tried before the
                // network; the content type is the cache key.
                if (request.isStateOne() && !TextUtils.isEmpty(request.getContentType())) {

                    DiskCache.Snapshot snapshot = null;
                    try {
                        if (diskCache != null) {
                            snapshot = diskCache.get(request.getContentType());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (snapshot != null) {
                        try {
                            String cacheResult = snapshot.getString(0);
                            ApiResult<Result> cachedResult = transformer.transform(cacheResult);
                            if (cachedResult != null) {
                                // Only a cached result that parses with error code 0 is used.
                                // setCancelled(true) marks it as coming from cache, while network
                                // results below get false.
                                if (cachedResult.getError().getCode() == 0) { //缓存数据有效
                                    tempApiResult = cachedResult;
                                    tempApiResult.setCancelled(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                ApiResult<Result> data = tempApiResult;

                if (tempApiResult == null) { //如果没有有效缓存数据
                    // With no usable cache, the request runs with the same transformer; a null
                    // result is replaced by an unknown-error result.
                    data = request.execute(transformer);
                    if (data != null)
                        data.setCancelled(false);
                    else
                        data = ApiResult.unknownError();
                }

                // A null result from request.execute is replaced above by an unknown-error result,
                // so data is never null here and a callback is always delivered.
                ApiError error = data.getError();
                //请求出错时，取本地缓存数据
                if ((error.getCode() == 993)
                        || (error.getCode() == 994)
                        || (error.getCode() == 992)
                        || (error.getCode() == 995)) {
                    // For error code 993, 994, 992 or 995 with isStateTwo, a cached entry replaces
                    // the failed result whatever its own error code, flagged with
                    // setCancelled(true). error still holds the failed code, so the write step
                    // below is skipped.
                    if (request.isStateTwo() && !TextUtils.isEmpty(request.getContentType())) {
                        //取本地缓存
                        DiskCache.Snapshot snapshot = null;
                        try {
                            if (diskCache != null) {
                                snapshot = diskCache.get(request.getContentType());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (snapshot != null) {
                            try {
                                //转换成对象数据
                                String cacheResult = snapshot.getString(0);
                                tempApiResult = transformer.transform(cacheResult);
                                if (tempApiResult != null) {
                                    tempApiResult.setCancelled(true);
                                    data = tempApiResult;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Each run creates exactly one delivery, so the callback is reached once, through
                // one of the two branches below.
                ResultDelivery delivery = new ResultDelivery<>(manager, callback, data);
                // getCacheEnabled true posts the delivery to the main looper with code 1, which
                // MainHandler handles. False calls the callback on this worker thread.
                if (request.getCacheEnabled()) {
                    mainHandler.obtainMessage(1, delivery).sendToTarget();
                } else {
                    delivery.deliver();
                }
                // Stores data.getMessage() under the content type after a result with code 0,
                // unless the request's handler predicate accepts the data. The write happens after
                // delivery, so a main-thread callback may run first. A result taken from the
                // state-one cache has code 0 too, so it is written back.
                if (!TextUtils.isEmpty(request.getContentType()) && error.getCode() == 0) {
                    if (request.getHandler() == null || !request.getHandler().test(data)) {
                        try {
                            if (diskCache != null) {
                                DiskCache.Editor editor = diskCache.edit(request.getContentType());
                                // Slot 0 matches the index read back with getString(0) on both
                                // cache reads above.
                                editor.set(0, data.getMessage());
                                editor.commit();
                            }
                        } catch (Exception e) {
                            // 缓存写入失败时忽略
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断网络是否可用
     * @param context 上下文
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        Object result;
        PatchProxyResult patchProxyResult;
        patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 38582);
        if(patchProxyResult.isSupported){
            result = patchProxyResult.result;
            return (boolean) result;
        }
        // Uses the active network's availability. A missing ConnectivityManager, no active network
        // or any exception from the lookup counts as offline.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                return info != null && info.isAvailable();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
