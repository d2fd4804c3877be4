/*
 * Serves network calls for Flutter pages by reading a request description from a JsonObject (url,
 * method, header, Base64 data, part lists, needCommonParams), building a call through ITTNetApi
 * and enqueuing it. Success and failure both end in a single callback.onResult with a Map.
 * handleResponse builds the success map. On failure the map holds status_code from
 * getErrorStatusCode, code -1, headers from buildErrorMap and error_message from getErrorMessage.
 * File download and upload are handed to a HostTaskImpl that is fetched lazily from
 * VesselServiceRegistry and cached in hostTask.
 */
package com.belvoto.impl;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.impl.net.HostTaskImpl;
import com.bytedance.flutter.vessel.utils.ByteUtils;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.HTTP;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Method;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ss.android.common.applog.TeaAgent;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Host-side network service for Flutter: plain requests, multipart posts and file transfers.
 */
public class JHostNetworkImpl implements IHostNetworkService {

    /**
     * Only postMultiPart passes this list to the Retrofit builder; request() builds its service
     * without it, so interceptors added here affect multipart posts only.
     */
    public List<Interceptor> interceptors;

    /**
     * Filled on the first download or upload call and reused after that; the registry must return
     * a HostTaskImpl, or the cast throws ClassCastException.
     */
    private HostTaskImpl hostTask;

    /**
     * Returns the header list, which is null when "header" is absent or JSON null, paired with the
     * value of the Content-Type header, which is null when there is none; request() uses that
     * value as the body's mime type.
     */
    private Pair<List<Header>, String> parseHeaders(JsonObject jsonObject) {
        String mimeType = null;
        Map<String, String> headers = null;
        if (GsonUtils.isNotNull(jsonObject.get("header"))) {
            headers = GsonUtils.fromJsonToMap(jsonObject.get("header"));
        }
        List<Header> header = null;
        if (headers != null) {
            header = new LinkedList<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                header.add(new Header(entry.getKey(), entry.getValue()));
                // The match ignores case, so {"content-type":"application/json"} still sets
                // mimeType to application/json; if several keys match, the last one iterated wins.
                if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                    mimeType = entry.getValue();
                }
            }
        }
        return new Pair<>(header, mimeType);
    }

    @Override
    public void postMultiPart(View view, JsonObject jsonObject, final Calls.RCallBack<Map> callback) {
        Gson gson = new Gson();
        // "url" is required: if it is missing, get returns null and getAsString throws before any
        // request is built.
        String url = jsonObject.get("url").getAsString();
        Map<String, String> headers = null;
        if (GsonUtils.isNotNull(jsonObject.get("header"))) {
            headers = gson.fromJson(jsonObject.get("header").getAsJsonObject(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        Map<String, String> queryParmsMap = null;
        if (GsonUtils.isNotNull(jsonObject.get("queryMap"))) {
            queryParmsMap = gson.fromJson(jsonObject.get("queryMap").getAsJsonObject(), new TypeToken<Map<String, String>>() {
            }.getType());
        }

        // Each part entry is read by "key" and "data"; binary and file parts also use "mimeType",
        // and binary parts use "fileName".
        List<Map<String, String>> stringParts = null;
        if (GsonUtils.isNotNull(jsonObject.get("stringParts"))) {
            stringParts = gson.fromJson(jsonObject.get("stringParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }

        List<Map<String, String>> binaryParts = null;
        if (GsonUtils.isNotNull(jsonObject.get("binaryParts"))) {
            binaryParts = gson.fromJson(jsonObject.get("binaryParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        List<Map<String, String>> fileParts = null;
        if (GsonUtils.isNotNull(jsonObject.get("fileParts"))) {
            fileParts = gson.fromJson(jsonObject.get("fileParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }

        List<Header> header = null;
        if (headers != null) {
            header = new LinkedList<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                header.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
        // Defaults to true when "needCommonParams" is absent or JSON null; request() applies the
        // same default.
        boolean needCommonParmas = true;
        if (GsonUtils.isNotNull(jsonObject.get("needCommonParams"))) {
            needCommonParmas = jsonObject.get("needCommonParams").getAsBoolean();
        }

        // A new Retrofit instance is built on each call from the base API URL and the interceptors
        // field.
        ITTNetApi api = RetrofitUtils.createSsRetrofit(VesselEnvironment.getBaseApiUrl(),
                interceptors, new Converter.Factory() {
        }).create(ITTNetApi.class);

        // Parts are keyed only by "key", so a repeated key overwrites earlier entries, and file
        // parts are added last; for example, a string part and a file part both named "avatar"
        // send only the file.
        Map<String, TypedOutput> typedOutputMap = new HashMap<>();
        if (stringParts != null) {
            for (Map<String, String> part : stringParts) {
                typedOutputMap.put(part.get("key"), new TypedString(part.get("data")));
            }
        }
        if (binaryParts != null) {
            for (Map<String, String> part : binaryParts) {
                // The "data" string is turned into bytes by ByteUtils.toArray, not by the Base64
                // decoding that request() uses.
                typedOutputMap.put(part.get("key"), new TypedByteArray(part.get("mimeType"), ByteUtils.toArray(part.get("data")), part.get("fileName")));
            }
        }
        if (fileParts != null) {
            for (Map<String, String> part : fileParts) {
                // For file parts, "data" is a filesystem path, and the file is read only when the
                // body is written.
                typedOutputMap.put(part.get("key"), new TypedFile(part.get("mimeType"), new File(part.get("data"))));
            }
        }
        api.postMultiPart(url, queryParmsMap, header, typedOutputMap, needCommonParmas).enqueue(new Callback<TypedInput>() {
            @Override
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> response) {
                handleResponse(response, callback);
            }

            @Override
            public void onFailure(Call<TypedInput> call, Throwable t) {

                // Failure maps carry code -1, while success maps from handleResponse have no
                // "code" key, so Dart can tell the two apart by that key.
                Map<String, Object> response = new HashMap<>();
                response.put("status_code", getErrorStatusCode(t));
                response.put("code", -1);
                response.put("headers", buildErrorMap(t));
                response.put("error_message", getErrorMessage(t));
                callback.onResult(response);
            }
        });

    }

    @Override
    public void request(View view, JsonObject jsonObject, final Calls.RCallBack<Map> callback) {


        // The method defaults to GET and is upper-cased, so "post" is sent as "POST".
        String method = "GET";
        if (GsonUtils.isNotNull(jsonObject.get("method"))) {
            method = jsonObject.get("method").getAsString().toUpperCase();
        }
        byte[] data = null;
        if (GsonUtils.isNotNull(jsonObject.get("data"))) {
            // The body comes from Base64 text decoded with DEFAULT flags; without "data",
            // typedByteArray stays null and the request is sent with no body.
            data = Base64.decode(jsonObject.get("data").getAsString(), Base64.DEFAULT);
        }
        String url = jsonObject.get("url").getAsString();

        Pair<List<Header>, String> headers = parseHeaders(jsonObject);
        List<Header> header = headers.first;
        String mimeType = headers.second;
        TypedByteArray typedByteArray = null;
        if (data != null) {
            // The mime type comes from the Content-Type header found by parseHeaders and is null
            // when no such header was given.
            typedByteArray = new TypedByteArray(mimeType, data);
        }
        boolean needCommonParmas = true;
        if (GsonUtils.isNotNull(jsonObject.get("needCommonParams"))) {
            needCommonParmas = jsonObject.get("needCommonParams").getAsBoolean();
        }
        // Unlike postMultiPart, this service is built without the interceptors field.
        RetrofitUtils.createSsService(VesselEnvironment.getBaseApiUrl(),
                ITTNetApi.class).doRequest(method, url, header, typedByteArray, needCommonParmas).enqueue(new Callback<TypedInput>() {
            @Override
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> response) {
                handleResponse(response, callback);
            }

            @Override
            public void onFailure(Call<TypedInput> call, Throwable t) {

                Map<String, Object> response = new HashMap<>();
                response.put("status_code", getErrorStatusCode(t));
                response.put("code", -1);
                response.put("headers", buildErrorMap(t));
                response.put("error_message", getErrorMessage(t));
                callback.onResult(response);
            }
        });
    }

    /**
     * Builds diagnostic entries that are returned under "headers" in the failure map. All the work
     * runs inside one try block, so an exception partway through (for example a null
     * getRequestInfo()) keeps the entries already added and still returns the map. A null
     * throwable leaves only device_id, because e.toString() throws next.
     */
    public Map<String, String> buildErrorMap(Throwable e) {
        Map<String, String> errorMap = new HashMap<>();
        try {
            errorMap.put("device_id", getDeviceId());
            errorMap.put("throwable_type", e.toString());
            errorMap.put("throwable_os", "android");
            // Cronet failures carry request details worth reporting
            if (e instanceof CronetIOException) {
                errorMap.put("throwable_requestLog", ((CronetIOException) e).getRequestLog());
                errorMap.put("x-tt-logid", ((CronetIOException) e).getTraceCode());
                errorMap.put("throwable_responseHeaders", ((CronetIOException) e).getRequestInfo().responseHeaders);
                errorMap.put("throwable_extraInfo", ((CronetIOException) e).getRequestInfo().extraInfo.toString());
                errorMap.put("throwable_requestHeaders", ((CronetIOException) e).getRequestInfo().requestHeaders);
            }
        } catch (Throwable e1) {
        }
        return errorMap;
    }

    /**
     * HTTP response and Cronet failures report their own status code; every other throwable maps
     * to 600.
     */
    public int getErrorStatusCode(Throwable e) {

        if (e instanceof HttpResponseException) {
            return ((HttpResponseException) e).getStatusCode();
        }

        if (e instanceof CronetIOException) {
            return ((CronetIOException) e).getStatusCode();
        }
        return 600;
    }

    public String getErrorMessage(Throwable t) {
        // A null throwable, or one whose localized message is null or empty, yields "Unknown
        // error".
        String errorMessage = (t != null) ? t.getLocalizedMessage() : "";
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Unknown error";
        }
        return errorMessage;
    }

    /**
     * Builds the success map: status_code, then response headers with device_id added, the body
     * bytes, and the full URL when known. The headers entry is added only when response.headers()
     * is non-null, so device_id is missing from the map when it is not.
     */
    public void handleResponse(SsResponse<TypedInput> response, Calls.RCallBack<Map> callback) {
        Map<String, Object> responseMap = new HashMap<>();
        responseMap.put("status_code", response.code());

        if (response.headers() != null) {
            Map<String, String> headers = new HashMap<>();
            for (Header header : response.headers()) {
                headers.put(header.getName(), header.getValue());
                // This exact-case check also adds a lowercase "content-type" alias, so
                // "Content-Type: text/html" yields both keys, while a header already named
                // "content-type" passes through unchanged.
                if ("Content-Type".equals(header.getName())) {
                    headers.put("content-type", header.getValue());
                }
            }
            // Put after the loop, so it replaces any response header that is literally named
            // "device_id".
            headers.put("device_id", getDeviceId());
            responseMap.put("headers", headers);
        }

        // Only TypedByteArray bodies are copied out; any other TypedInput, or a missing body,
        // leaves "body" out of the map.
        if (response.body() != null && response.body() instanceof TypedByteArray) {
            responseMap.put("body", ((TypedByteArray) response.body()).getBytes());
        }
        if (response.raw() != null && response.raw().getUrl() != null) {
            responseMap.put("dev_full_url", response.raw().getUrl());
        }
        callback.onResult(responseMap);
    }

    /**
     * A null or empty server device id becomes "", so the maps never hold a null device_id.
     */
    private String getDeviceId() {
        String deviceId = TeaAgent.getServerDeviceId();
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }


    public interface ITTNetApi {

        @HTTP(method = "{CUSTOM}")
        Call<TypedInput> executeNetwork(
                @Method(value = "CUSTOM") String method,
                @Url String url,
                @HeaderList List<Header> headers,
                @Body TypedOutput body
        );

        @Multipart
        @POST
        Call<TypedInput> postMultiPart(@Url String url,
                                       @QueryMap Map<String, String> query,
                                       @HeaderList List<Header> headers,
                                       @PartMap Map<String, TypedOutput> parts,
                                       @AddCommonParam boolean need_common_params);

        @HTTP(method = "{CUSTOM}")
        Call<TypedInput> doRequest(
                @Method(value = "CUSTOM") String method,
                @Url String url,
                @HeaderList List<Header> headers,
                @Body TypedOutput body,
                @AddCommonParam boolean need_common_params
        );


    }

    @Override
    public int doDownloadFile(View view, JsonObject jsonObject) {
        // Shares the cached hostTask with doUploadFile, so the registry is queried at most once
        // while the field stays set.
        if (hostTask == null) {
            hostTask = (HostTaskImpl) VesselServiceRegistry.getService(IHostTaskService.class);
        }
        return hostTask.doDownloadFile(view, jsonObject);
    }

    @Override
    public long doUploadFile(View view, JsonObject jsonObject) {
        // Same lazy lookup as doDownloadFile; whichever method runs first fills hostTask for both.
        if (hostTask == null) {
            hostTask = (HostTaskImpl) VesselServiceRegistry.getService(IHostTaskService.class);
        }
        return hostTask.doUploadFile(view, jsonObject);

    }
}
