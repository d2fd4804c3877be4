/*
 * Sends RPC transport requests asynchronously over the Retrofit-based network stack. sendRequest
 * obtains a Call from createCall, which maps the serialized request onto a GET, raw POST or form
 * POST of a cached RetrofitApi and registers the call in pendingCalls. It then enqueues the call
 * and forwards the outcome to the TransportCallback. Successful responses become TransportResponse
 * objects whose body reports success metrics when closed, while failures report at once.
 * setTimeout cancels a call by the same key, and every completion path removes that key from
 * pendingCalls.
 */
package com.bytedance.rpc.transport.ttnet;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.IMetricsCollect;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.rpc.RequestBuilder.SerializerData;
import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.log.RpcLog;
import com.bytedance.rpc.serialize.RequestPart;
import com.bytedance.rpc.transport.CloseListener;
import com.bytedance.rpc.transport.TransportCallback;
import com.bytedance.rpc.transport.TransportClient;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportResponse;
import com.bytedance.frameworks.baselib.network.http.NetworkMetrics;
import com.bytedance.frameworks.baselib.network.http.util.UrlParamsUtils;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RetrofitTransport implements TransportClient {

    /**
     * Static, so every instance hands the same list to createSsRetrofit when getApi builds a new
     * api.
     */
    private static volatile List<Interceptor> interceptors;

    /**
     * Keyed by the base URL from parseUrl; weak references let an api be collected, after which
     * getApi rebuilds it.
     */
    private Map<String, WeakReference<RetrofitApi>> apiCache = new ConcurrentHashMap<>(4);
    /**
     * Weak references so a finished call is not kept alive here; entries are removed on response,
     * on failure and in setTimeout.
     */
    public Map<Integer, WeakReference<Call<TypedInput>>> pendingCalls = new ConcurrentHashMap<>(4);

    public RetrofitTransport(RpcContext context) {
    }

    @Override
    public void sendRequest(TransportRequest request, final TransportCallback callback) throws Exception {

        // The key is the value of request.getMaxRetries(), which createCall reads again when
        // registering the call. Two requests with the same value share one entry: the later put
        // replaces the earlier one, and whichever finishes first removes it.
        final int requestId = request.getMaxRetries();

        // An exception from createCall propagates to the caller before anything is enqueued.
        final Call<TypedInput> call = createCall(request);

        call.enqueue(new Callback<TypedInput>() {
            @Override
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> response) {
                try {
                    // If buildResponse throws, the callback gets onFailure instead. Success
                    // metrics are not reported here but later, when the response body stream is
                    // closed.
                    callback.onSuccess(buildResponse(call, response));
                } catch (Exception e) {
                    callback.onFailure(e);
                    reportFailure(call, e);
                } finally {
                    // In finally so the entry is removed even when the callback itself throws.
                    pendingCalls.remove(requestId);
                }
            }

            @Override
            public void onFailure(Call<TypedInput> call, Throwable t) {
                try {
                    callback.onFailure(t);
                } finally {
                    // In finally so failure metrics and cleanup run even if the callback throws.
                    reportFailure(call, t);
                    pendingCalls.remove(requestId);
                }
            }
        });
    }

    // Cancels the pending call of the given request, if it is still running.
    @Override
    public void setTimeout(int requestId) {
        // The weak reference may already be cleared, in which case nothing is cancelled, but the
        // key is still removed below.
        WeakReference<Call<TypedInput>> ref = pendingCalls.get(requestId);
        if (ref != null && ref.get() != null) {
            if (!ref.get().isCanceled()) {
                ref.get().cancel();
            }
        }
        pendingCalls.remove(requestId);
    }

    private Call<TypedInput> createCall(TransportRequest request) throws Exception {
        int requestId = request.getMaxRetries();
        String url = request.getUrl();
        // The flag passed as the @AddCommonParam argument is read from isUseGzip().
        boolean isSyncRequest = request.isUseGzip();
        SerializerData serializerData = request.getConverter();

        List<Header> headers = new LinkedList<>();
        // A fresh LinkedHashMap keeps the serializer's insertion order and is the map handed to
        // both parseUrl and the call.
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>(serializerData.getQueries());

        // Timeouts are narrowed to int by cast and reach the network layer as the @ExtraInfo
        // argument.
        RequestContext context = new RequestContext();
        context.timeout_connect = (int) request.getConnectTimeout();
        context.timeout_read = (int) request.getReadTimeout();
        context.timeout_write = (int) request.getWriteTimeout();

        for (Map.Entry<String, String> entry : serializerData.getHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Headers with a null name or value are dropped.
            if (key != null && value != null) {
                headers.add(new Header(key, value));
            }
        }

        // Splits the URL into a base URL, used as the api cache key, and the path passed to each
        // call.
        Pair<String, String> pair = UrlParamsUtils.parseUrl(url, queryParams);
        String apiUrl = pair.first;
        String urlPath = pair.second;

        RetrofitApi api = getApi(apiUrl);
        Call<TypedInput> call;
        // isUseCache() decides the method: true sends a body (form fields when form-encoded,
        // otherwise buildBody), and false sends a GET that ignores fields and data.
        if (request.isUseCache()) {
            if (serializerData.isFormUrlEncoded()) {
                LinkedHashMap<String, String> fields = new LinkedHashMap<>(serializerData.getFields());
                call = api.form(isSyncRequest, urlPath, queryParams, fields, headers, context);
            } else {
                TypedOutput body = buildBody(serializerData);
                call = api.post(isSyncRequest, urlPath, queryParams, body, headers, context);
            }
        } else {
            call = api.get(isSyncRequest, urlPath, queryParams, headers, context);
        }

        // Registered before returning, so setTimeout can find the call as soon as sendRequest has
        // enqueued it.
        pendingCalls.put(requestId, new WeakReference<Call<TypedInput>>(call));
        return call;
    }

    private TypedOutput buildBody(SerializerData serializerData) {
        TypedOutput typedOutput;
        // For multipart, fields with a blank name or value are skipped and null files are skipped.
        // A file with a blank key is named after the file, so a key of "" with report.pdf becomes
        // part "report.pdf". Data parts are named by part.getCharset().
        if (serializerData.isMultipart()) {
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            typedOutput = multipartTypedOutput;
            for (Map.Entry<String, String> entry : serializerData.getFields().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (RpcUtils.isNotBlank(key) && RpcUtils.isNotBlank(value)) {
                    multipartTypedOutput.addPart(key, new TypedString(value));
                }
            }
            for (Map.Entry<String, File> entry : serializerData.getFiles().entrySet()) {
                String key = entry.getKey();
                File file = entry.getValue();
                if (file != null) {
                    if (RpcUtils.isBlank(key)) {
                        key = file.getName();
                    }
                    multipartTypedOutput.addPart(key, new TypedFile(null, file));
                }
            }
            for (RequestPart part : serializerData.getData()) {
                multipartTypedOutput.addPart(part.getCharset(), new TypedByteArray(part.getContentType(), part.getBytes(), part.getEncoding()));
            }
        } else {
            // Without multipart only the first data part is sent, so two parts send just the
            // first. An empty list sends an empty byte array with no mime type.
            List<RequestPart> dataList = serializerData.getData();
            if (dataList.size() == 0) {
                typedOutput = new TypedByteArray(null, RpcUtils.EMPTY_BYTES);
            } else {
                typedOutput = new TypedByteArray(dataList.get(0).getContentType(), dataList.get(0).getBytes());
            }
        }
        return typedOutput;
    }

    private TransportResponse buildResponse(final Call<TypedInput> call, SsResponse<TypedInput> response) {
        // Taken when the response headers arrive, before the body is read; it becomes
        // completeReadResponse in the metrics.
        final long completeReadTime = System.currentTimeMillis();
        final Response rawResponse = response.raw();
        final TypedInput input = response.body();
        RetrofitResponseBody typedBody;
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();

        final CloseListener closeListener = new CloseListener() {
            @Override
            public void onClose() {
                reportSuccess(call, rawResponse, completeReadTime);
            }
        };
        // With no body there is no stream to close, so the listener is invoked directly below and
        // success is still reported once.
        if (input == null) {
            typedBody = null;
        } else {
            typedBody = new RetrofitResponseBody(input, closeListener);
        }
        if (rawResponse.getHeaders() != null) {
            // Duplicate header names keep only the last value.
            for (Header header : rawResponse.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
        }
        String reason = response.raw().getReason();
        // Applies only to unsuccessful responses with an empty reason.
        if (TextUtils.isEmpty(reason) && !response.isSuccessful()) {
            // fall back to the Reason-Phrase header when the response carries no reason
            reason = headers.get("Reason-Phrase");
        }
        int code = response.code();
        if (typedBody == null) {
            closeListener.onClose();
        }
        return TransportResponse.newBuilder(code)
                .setReason(reason)
                .setHeaders(headers)
                .setBody(typedBody)
                .build();
    }

    private void reportFailure(final Call<TypedInput> call, final Throwable throwable) {
        // With rawResponse null, reportMetrics finds no HttpRequestInfo, so only the call's own
        // doCollect runs.
        reportMetrics(call, null, System
                .currentTimeMillis(), false, throwable);
    }

    private void reportSuccess(final Call<TypedInput> call, final Response rawResponse,
                               long completeReadTime) {
        reportMetrics(call, rawResponse, completeReadTime, true, null);
    }

    private void reportMetrics(final Call<TypedInput> call, final Response rawResponse,
                               final long completeReadTime, final boolean success,
                               final Throwable throwable) {
        // For successes this is body-close time, not response time.
        final long requestEnd = System.currentTimeMillis();
        if (call instanceof IMetricsCollect) {
            ((IMetricsCollect) call).doCollect();
        }
        final Object extraInfo = rawResponse == null ? null : rawResponse.getExtraInfo();
        HttpRequestInfo requestInfo = null;
        if (extraInfo instanceof HttpRequestInfo) {
            requestInfo = (HttpRequestInfo) extraInfo;
            RpcLog.debug(requestInfo.requestLog);
        }
        if (requestInfo != null) {
            long sendStartTime = requestInfo.requestStart;
            requestInfo.completeReadResponse = completeReadTime;
            requestInfo.requestEnd = requestEnd;
            requestInfo.downloadFile = false;

            // The duration runs from requestStart to report time; for example, a start of 1000 and
            // a close at 1350 give 350 ms.
            long duration = requestInfo.requestEnd - requestInfo.requestStart;
            String host = rawResponse.getUrl();
            // The log id header is looked up case-insensitively.
            String logId = RetrofitUtils.getHeaderValueIgnoreCase(rawResponse.getHeaders(), "X-TT-LOGID");
            if (success) {
                NetworkMetrics.monitorSuccess(duration, sendStartTime, host, logId,
                        requestInfo);
            } else {
                NetworkMetrics.monitorFailure(duration, sendStartTime, host, logId,
                        requestInfo, throwable);
            }
        }
    }

    private RetrofitApi getApi(String url) {
        WeakReference<RetrofitApi> apiCacheRef = apiCache.get(url);
        RetrofitApi api = apiCacheRef == null ? null : apiCacheRef.get();
        // Builds a new api when the entry is missing or collected; two concurrent misses may both
        // build one, and the last put wins.
        if (api == null) {
            Retrofit retrofit = RetrofitUtils.createSsRetrofit(url, interceptors, null);
            api = retrofit.create(RetrofitApi.class);
            apiCache.put(url, new WeakReference<>(api));
        }
        return api;
    }

}
