/*
 * Carries out the RequestExecutor operations over a network API object cached per base URL. Three
 * kinds of call are supported: a GET returning a string, a POST of form, binary or multipart data
 * returning a string, and a streamed download. Each call copies the caller's headers and adds
 * X-TT-ENV when the bridge has a session id. It builds a RequestContext from any positive timeout
 * and passes the URL with an empty LinkedHashMap to i.a. The returned pair's first string goes to
 * getApi, and the second string plus the map go to the API call. For string calls, the status and
 * headers are copied into the request's response header list. A failed status raises
 * HttpException, and a successful body updates server time and is reported to the bridge.
 * Downloads return a ResponseBody2 that owns the stream and the call.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.socialbase.basenetwork.DisLikeData;
import com.ss.android.socialbase.basenetwork.a.NetworkMarker;
import com.ss.android.socialbase.basenetwork.c.RequestExecutor;
import com.ss.android.socialbase.basenetwork.c.ResponseBody2;
import com.ss.android.socialbase.basenetwork.model.HttpException;
import com.ss.android.socialbase.basenetwork.model.MultipartData;
import com.ss.android.socialbase.basenetwork.model.NameValueList;
import com.ss.android.socialbase.basenetwork.model.NameValuePair;
import com.ss.android.socialbase.basenetwork.utils.NetworkUtils;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class RetrofitNetworkClient implements RequestExecutor {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = RetrofitNetworkClient.class.getSimpleName();

    /**
     * Host bridge read for the session id and for reporting parsed JSON results. The execute
     * methods call getSessionId() on it without a null check, so it must be non-null when they
     * run.
     */
    private TtNetBridge hostConfig;

    /**
     * key 为 baseUrl，value 为对应的对象
     */
    private HashMap<String, WeakReference<IExtendNetworkApi>> apiCache = new HashMap();

    public RetrofitNetworkClient(TtNetBridge hostConfig) {
        this.hostConfig = hostConfig;
    }

    public IExtendNetworkApi getApi(String baseUrl) {
        // Weak references let an API object be collected once no caller holds it. A missing or
        // cleared entry creates a new object from createSsRetrofit with only the base URL set,
        // then replaces the entry. An empty base URL gives null, which every caller turns into a
        // null result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseUrl}, this, patchRedirect, false, 72104);
        if (proxyResult.isSupported) {
            return (IExtendNetworkApi) proxyResult.result;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        IExtendNetworkApi iExtendNetworkApi;
        WeakReference<IExtendNetworkApi> iExtendNetworkApiWeakReference = apiCache.get(baseUrl);
        if (iExtendNetworkApiWeakReference != null && iExtendNetworkApiWeakReference.get() != null) {
            iExtendNetworkApi = iExtendNetworkApiWeakReference.get();
        } else {
            iExtendNetworkApi = RetrofitUtils.createSsRetrofit(baseUrl, null, null).create(IExtendNetworkApi.class);
            apiCache.put(baseUrl, new WeakReference<>(iExtendNetworkApi));
        }
        return iExtendNetworkApi;
    }

    public String getHeaderValue(List<Header> headers, String key) {
        // Header names are compared ignoring case, and the first match's value is returned. Null
        // headers, an empty key or no match all give null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers, key}, this, patchRedirect, false, 72097);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (headers != null && !TextUtils.isEmpty(key)) {
            for (Header tmpHeader : headers) {
                if (key.equalsIgnoreCase(tmpHeader.getName())) {
                    return tmpHeader.getValue();
                }
            }
        }
        return null;
    }

    private RequestContext createRequestContext(DisLikeData request) {
        RequestContext reqContext = null;
        // A context is made only when at least one timeout is positive, and then all three are
        // copied as they are. Example: timeouts (0, 5000, 0) give a context with read 5000 and
        // connect and write 0. All-zero timeouts give null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 72101);
        if (proxyResult.isSupported) {
            return (RequestContext) proxyResult.result;
        }
        if (request == null) {
            return reqContext;
        }
        if (request.getConnectTimeout() > 0 || request.getReadTimeout() > 0
                || request.getWriteTimeout() > 0) {
            reqContext = new RequestContext();
            reqContext.timeout_connect = request.getConnectTimeout();
            reqContext.timeout_read = request.getReadTimeout();
            reqContext.timeout_write = request.getWriteTimeout();
        }
        return reqContext;
    }

    /**
     * 参数get请求
     *
     * @throws Exception 当如果使用的库是ttnet时，当statusCode不为2xx，会抛出HttpException
     */
    @Override
    public String executeForString(DisLikeData request) throws Exception {
        // A null request or an empty URL returns null without any network call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 72107);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (request == null) {
            return null;
        }
        String mUrl = request.getUrl();
        if (TextUtils.isEmpty(mUrl)) {
            return null;
        }

        List<Header> headers = new ArrayList<>();
        try {
            if (request.getHeaders() != null) {
                for (NameValuePair pair : request.getHeaders()) {
                    String name = pair.getName();
                    String value = pair.getValue();
                    // Headers with a null or empty name are dropped, but a null value is still
                    // sent.
                    if (name != null && name.length() > 0) {
                        headers.add(new Header(name, value));
                    }
                }
            }
            // Added after the caller's headers, so a caller-supplied X-TT-ENV header is sent
            // alongside this one.
            if (!TextUtils.isEmpty(hostConfig.getSessionId())) {
                headers.add(new Header("X-TT-ENV", hostConfig.getSessionId()));
            }
            RequestContext reqContext = createRequestContext(request);

            Map<String, String> parameters = new LinkedHashMap();
            // The filled LinkedHashMap keeps insertion order and is passed to doGet next to the
            // second string of the pair.
            Pair<String, String> result = com.bytedance.frameworks.baselib.network.http.util.i.a(mUrl, parameters);
            String baseUrl = result.first;
            String realUrl = result.second;

            IExtendNetworkApi api = getApi(baseUrl);
            if (api == null) {
                return null;
            }
            Call<String> call = api.doGet(request.isEnReqTokenParam(), request.getNoTNCBoard(),
                    realUrl, parameters, headers, reqContext);

            SsResponse<String> response = call.execute();

            // The status is stored under the pseudo-header "response_code" before the success
            // check. A caller reading response headers therefore sees it even when HttpException
            // is thrown.
            NameValueList responseHeaders = request.getResponseHeaders();
            if (responseHeaders != null) {
                final int statusCode = response.code();
                responseHeaders.add(new NameValuePair("response_code", String.valueOf(statusCode)));
                final List<Header> headers2 = response.headers();
                for (Header h : headers2) {
                    final String name = h.getName();
                    final String value = h.getValue();
                    responseHeaders.add(new NameValuePair(name, value));
                }
            }
            if (!response.isSuccessful()) {
                int statusCode = response.code();
                List<Header> headers2 = response.headers();
                // The exception carries the status code and the Reason-Phrase header value, which
                // is null when the server sent none.
                String tmpValue = getHeaderValue(headers2, "Reason-Phrase");
                throw new HttpException(statusCode, tmpValue);

            }
            String result2 = response.body();
            // Server time is updated from the body before it is reported, and both happen only for
            // successful responses.
            NetworkUtils.updateServerTime(result2);
            reportJsonResult(request, result2);
            return result2;
        } catch (Exception e) {
            throw e;
        }
    }

    private void reportJsonResult(DisLikeData request, String result) {
        // Parses the body as a JSON object and reports status_code, message and time, using 0, ""
        // and 0 for any missing key. Example: {"status_code":8,"message":"x"} reports 8, "x" and
        // timestamp 0. A body that is not a JSON object, or a value of the wrong type, throws
        // inside the try, and nothing is reported.
        if (PatchProxy.proxy(new Object[]{request, result}, this, patchRedirect, false, 72098).isSupported) {
            return;
        }
        if (hostConfig != null) {
            if (request != null && !TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    int statusCode = jsonResult.opt("status_code") == null ? 0 : jsonResult.getInt("status_code");
                    String errorMessage = jsonResult.opt("message") == null ? "" : jsonResult.getString("message");
                    long timestamp = jsonResult.opt("time") == null ? 0 : jsonResult.getLong("time");
                    hostConfig.reportEvent(request, timestamp, statusCode, errorMessage);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * multipart post plain text
     *
     * @throws Exception 当如果使用的库是ttnet时，当statusCode不为2xx，会抛出HttpException
     */
    @Override
    public String executeForText(DisLikeData request) throws Exception {
        // Returns null for a null request or an empty URL. Otherwise it builds the headers and
        // body and hands everything to postRequest.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 72105);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (request == null) {
            return null;
        }
        String mUrl = request.getUrl();
        if (android.text.TextUtils.isEmpty(mUrl)) {
            return null;
        }

        List<Header> headers = new ArrayList<Header>();
        if (request.getHeaders() != null) {
            for (NameValuePair pair : request.getHeaders()) {
                String name = pair.getName();
                String value = pair.getValue();
                if (name != null && name.length() > 0) {
                    headers.add(new Header(name, value));
                }
            }
        }
        if (!TextUtils.isEmpty(hostConfig.getSessionId())) {
            headers.add(new Header("X-TT-ENV", hostConfig.getSessionId()));
        }
        RequestContext reqContext = createRequestContext(request);

        /**压缩数据**/
        byte[] requestData = request.getData();
        // Compression, Content-Encoding and Content-Type are applied only when getData() is
        // non-null. A request without data gets none of these headers.
        if (requestData != null) {
            int srcLen = requestData.length;
            String encodeType = request.getContentEncoding();
            // GZIP is applied at any size and sets the encoding to "gzip". A write failure closes
            // the stream and returns null without sending.
            if (NetworkUtils.CompressType.GZIP == request.getCompressType()) {// GZIP
                ByteArrayOutputStream gzOut = new ByteArrayOutputStream(8092);
                GZIPOutputStream out = new GZIPOutputStream(gzOut);
                try {
                    out.write(requestData);
                } catch (Throwable e) {
                    out.close();
                    return null;
                }
                // close() writes the gzip trailer, so it must come before toByteArray(), or the
                // body would be cut short.
                out.close();
                requestData = gzOut.toByteArray();
                encodeType = "gzip";

            } else if (NetworkUtils.CompressType.DEFLATER == request.getCompressType() && srcLen > 128) {// Deflater
                ByteArrayOutputStream deflOut = new ByteArrayOutputStream(8092);
                Deflater deflater = new Deflater();
                deflater.setInput(requestData);
                // finish() marks the end of input, so deflate() keeps producing output until
                // finished() is true. end() then releases the Deflater's native memory.
                deflater.finish();
                byte[] buffer = new byte[8092];
                while (!deflater.finished()) {
                    int bytesCompressed = deflater.deflate(buffer);
                    deflOut.write(buffer, 0, bytesCompressed);
                }
                deflater.end();
                requestData = deflOut.toByteArray();
                encodeType = "deflate";
            }

            // encodeType is the request's own content encoding unless compression replaced it. An
            // empty value adds no header.
            if (!TextUtils.isEmpty(encodeType)) {
                headers.add(new Header("Content-Encoding", encodeType));
            }
            if (!TextUtils.isEmpty(request.getContentType())) {
                headers.add(new Header("Content-Type", request.getContentType()));
            }
        }
        Map<String, String> parameters = null;
        TypedOutput typedOutput = null;
        // With multipart data, request params become text parts first, followed by the multipart
        // parts. requestData is not sent, and parameters stays null, so postRequest uses postBody.
        if (request.getMultipartData() != null) {

            typedOutput = new MultipartTypedOutput();
            Map<String, String> params = request.getParams();
            if (params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                String key, value;
                for (Iterator<String> iterator = keys.iterator(); iterator
                        .hasNext(); ) {
                    key = iterator.next();// 键
                    value = params.get(key);// 值
                    // A pair is skipped only when key and value are both empty. An empty key with
                    // a value, or a key with an empty value, is still added.
                    if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
                        continue;
                    }
                    ((MultipartTypedOutput) typedOutput).addPart(key, new TypedString(
                            value));
                }
            }

            // 上传媒体资源
            for (MultipartData.Part entry : request.getMultipartData().getParts()) {
                if (entry == null) {
                    continue;
                }
                // String, byte-array and file parts are mapped to matching typed outputs, and
                // byte-array and file parts get a null mime type. Null parts and any other part
                // type are skipped.
                if (entry instanceof MultipartData.StringEntry) {
                    TypedString typedStr = new TypedString((String) entry.getValue());
                    ((MultipartTypedOutput) typedOutput).addPart(entry.getName(), typedStr);
                } else if (entry instanceof MultipartData.ByteArrayEntry) {
                    MultipartData.ByteArrayEntry byteArrayEntry = (MultipartData.ByteArrayEntry) entry;
                    TypedByteArray tempTypedOutput = new TypedByteArray(null, (byte[]) byteArrayEntry.getValue());
                    ((MultipartTypedOutput) typedOutput).addPart(byteArrayEntry.getName(), tempTypedOutput);
                } else if (entry instanceof MultipartData.FileEntry) {
                    File streamData = (File) entry.getValue();
                    TypedFile tempTypedOutput = new TypedFile(null, streamData);
                    ((MultipartTypedOutput) typedOutput).addPart(entry.getName(),
                            tempTypedOutput);
                }
            }
        } else {
            // Without multipart data, raw data becomes a TypedByteArray body with the request's
            // content type. With no data, typedOutput stays null and the params map goes to
            // doPost.
            if (requestData != null) { // 二进制数据
                typedOutput = new TypedByteArray(request.getContentType(), requestData);
            }
            parameters = request.getParams();
        }

        // The request's markers array is passed on, so the caller can receive the running Call
        // through a CallHolder.
        return postRequest(request, request.isEnReqTokenParam(), request.getNoTNCBoard(),
                mUrl, parameters, typedOutput, headers, request.getMarkers(), reqContext);
    }

    @Override
    public ResponseBody2 execute2(DisLikeData request) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 72102);
        if (proxyResult.isSupported) {
            return (ResponseBody2) proxyResult.result;
        }
        if (request == null) {
            return null;
        }
        String mUrl = request.getUrl();
        if (TextUtils.isEmpty(mUrl)) {
            return null;
        }

        List<Header> headers = new ArrayList<>();
        if (request.getHeaders() != null) {
            for (NameValuePair pair : request.getHeaders()) {
                // Unlike the string methods, every header is copied here, including those with a
                // null or empty name.
                headers.add(new Header(pair.getName(), pair.getValue()));
            }
        }

        if (!TextUtils.isEmpty(hostConfig.getSessionId())) {
            headers.add(new Header("X-TT-ENV", hostConfig.getSessionId()));
        }
        RequestContext reqContext = createRequestContext(request);


        Map<String, String> parameters = new LinkedHashMap();
        Pair<String, String> result = com.bytedance.frameworks.baselib.network.http.util.i.a(mUrl, parameters);
        String baseUrl = result.first;
        String realUrl = result.second;

        IExtendNetworkApi api = getApi(baseUrl);
        if (api == null) {
            return null;
        }
        Call<TypedInput> call = api.downloadFile(request.isEnReqTokenParam(), request.getNoTNCBoard(),
                realUrl, parameters, headers, reqContext);
        SsResponse<TypedInput> execute = null;
        try {

            execute = call.execute();

        } catch (NullPointerException e) {
            // A NullPointerException from execute is printed after the call is cancelled, leaving
            // execute null, so null is returned. Any other throwable cancels the call and is
            // rethrown.
            if (call != null && (!call.isCanceled()))
                call.cancel();
            e.printStackTrace();
        } catch (Throwable t) {
            if (call != null && (!call.isCanceled()))
                call.cancel();
            throw t;
        }
        // No status check is made here. Any response with a non-null body is handed back as a
        // stream, whatever its code.
        if (execute == null) {
            return null;
        }
        TypedInput body = execute.body();
        if (body == null) {
            return null;
        }

        // The stream is taken once, and openStream returns that same instance on each call. The
        // caller owns the returned ResponseBody2 and should close it, which also cancels the call.
        final InputStream stream = body.in();

        return new ResponseBody2() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public InputStream openStream() throws IOException {
                return stream;
            }

            @Override
            public void close() {
                // The stream is closed first, then the call is cancelled if it is still active.
                // Any exception is printed, not thrown.
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72085).isSupported) {
                    return;
                }
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (call != null && (!call.isCanceled()))
                        call.cancel();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
    }

    private String postRequest(DisLikeData request, boolean enReqTokenParam, int noTNCBoard, String url, Map<String, String> parameters, TypedOutput typedOutput,
                              List<Header> headers, NetworkMarker[] markers, RequestContext reqContext) throws Exception {
        // A non-null typedOutput selects postBody, which is not given reqContext, so the timeouts
        // reach only the doPost path. A null parameters map is replaced by an empty HashMap.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, new Byte(enReqTokenParam ? (byte) 1 : (byte) 0), Integer.valueOf(noTNCBoard), url, parameters, typedOutput, headers, markers, reqContext}, this, patchRedirect, false, 72099);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Map<String, String> queryKeys = new LinkedHashMap();
            Pair<String, String> result = com.bytedance.frameworks.baselib.network.http.util.i.a(url, queryKeys);
            String baseUrl = result.first;
            String realUrl = result.second;

            IExtendNetworkApi api = getApi(baseUrl);
            if (api == null) {
                return null;
            }
            final Call<String> call;
            if (typedOutput != null) {
                call = api.postBody(enReqTokenParam, noTNCBoard,
                        realUrl, queryKeys, typedOutput, headers);
            } else {
                call = api.doPost(enReqTokenParam, noTNCBoard,
                        realUrl, queryKeys, parameters == null ? new HashMap<String, String>()
                                : parameters, headers, reqContext);
            }
            if (!(markers == null || markers.length <= 0)) {
                // Only the first marker slot is filled, and before execute, so the caller can get
                // the Call while the request is still running.
                markers[0] = new CallHolder(call);
            }
            SsResponse<String> response = call.execute();

            // request is dereferenced here without a check. executeForText, the only caller shown,
            // has already returned early on null.
            NameValueList responseHeaders = request.getResponseHeaders();
            if (responseHeaders != null) {
                final int statusCode = response.code();
                responseHeaders.add(new NameValuePair("response_code", String.valueOf(statusCode)));
                final List<Header> headers2 = response.headers();
                for (Header h : headers2) {
                    final String name = h.getName();
                    final String value = h.getValue();
                    responseHeaders.add(new NameValuePair(name, value));
                }
            }
            if (!response.isSuccessful()) {
                int statusCode = response.code();
                List<Header> headers2 = response.headers();
                String tmpValue = getHeaderValue(headers2, "Reason-Phrase");
                throw new HttpException(statusCode, tmpValue);

            }
            String result2 = response.body();
            NetworkUtils.updateServerTime(result2);
            reportJsonResult(request, result2);
            return result2;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Marker that carries a Call back to the caller through the markers array. It holds no other
     * state.
     */
    public static class CallHolder implements NetworkMarker {

        Call call;

        public CallHolder(Call call) {
            this.call = call;
        }
    }

}
