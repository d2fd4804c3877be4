/*
 * Carries out network requests that arrive as Gson JsonObjects: request sends one call with an
 * optional Base64 body, and postMultiPart builds a multipart POST from string, byte and file
 * parts. Both go through the ITTNetApi interface with the verb and URL given at call time, and
 * both deliver a Map to the caller's Calls.RCallBack. Responses are flattened by handleSuccess
 * into status_code, headers and body, while failures become a map with code -1 and an
 * error_message. File download and upload are handed to the IHostTaskService taken from
 * VesselServiceRegistry on first use and kept in hostTaskImpl.
 */
package com.bytedance.flutter.vessel.impl.net;

import android.util.Base64;
import android.util.Pair;
import android.view.View;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.ByteUtils;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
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

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostNetworkImpl implements IHostNetworkService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HostTaskImpl hostTaskImpl;
    /**
     * May stay null when the no-argument constructor is used; only postMultiPart passes it on.
     */
    public List<Interceptor> interceptorList;

    /**
     * The verb of doRequest and executeNetwork comes from their method argument through the CUSTOM
     * placeholder, and the URL is given per call, so one interface serves any verb and address.
     */
    public interface ITTNetApi {
        @HTTP(method = "{CUSTOM}")
        Call<TypedInput> doRequest(@Method("CUSTOM") String method, @Url String url, @HeaderList List<Header> headers, @Body TypedOutput body, @AddCommonParam boolean addCommonParams);

        @HTTP(method = "{CUSTOM}")
        Call<TypedInput> executeNetwork(@Method("CUSTOM") String method, @Url String url, @HeaderList List<Header> headers, @Body TypedOutput body);

        /**
         * The parts arrive as a name-to-TypedOutput map, with the URL and query map also supplied
         * per call.
         */
        @Multipart
        @POST
        Call<TypedInput> postMultiPart(@Url String url, @QueryMap Map<String, String> queryMap, @HeaderList List<Header> headers, @PartMap Map<String, TypedOutput> parts, @AddCommonParam boolean addCommonParams);
    }

    public HostNetworkImpl(List<Interceptor> interceptorList) {
        this.interceptorList = interceptorList;
    }

    public HostNetworkImpl() {
    }

    /**
     * Turns the optional header object into a Header list plus the Content-Type value found in it,
     * which request uses as the body's MIME type.
     */
    private Pair<List<Header>, String> generateHeader(JsonObject jsonObject) {
        String contentType;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 9611);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        Map map = null;
        // Without a usable header member both halves of the returned Pair are null, and that null
        // header list is passed on to the API.
        if (GsonUtils.isNotNull(jsonObject.get("header"))) {
            map = GsonUtils.fromJsonToMap(jsonObject.get("header"));
        }
        LinkedList headers = null;
        if (map != null) {
            headers = new LinkedList();
            contentType = null;
            // Names keep their original case in the list, but Content-Type is matched ignoring
            // case; if several keys match, the last one iterated wins.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                headers.add(new Header((String) entry.getKey(), (String) entry.getValue()));
                if ("Content-Type".equalsIgnoreCase((String) entry.getKey())) {
                    contentType = (String) entry.getValue();
                }
            }
        } else {
            contentType = null;
        }
        return new Pair<>(headers, contentType);
    }

    @Override // com.bytedance.flutter.vessel.host.api.network.IHostNetworkService
    public void postMultiPart(View view, JsonObject jsonObject, final Calls.RCallBack<Map> callBack) {
        List<Map> binaryParts;
        List<Map> fileParts;
        if (PatchProxy.proxy(new Object[]{view, jsonObject, callBack}, this, changeQuickRedirect, false, 9614).isSupported) {
            return;
        }
        Gson gson = new Gson();
        // url is the only required member; header, queryMap, the three part lists and
        // needCommonParams are optional.
        String asString = jsonObject.get("url").getAsString();
        Map map = null;
        if (GsonUtils.isNotNull(jsonObject.get("header"))) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = (Map) gson.fromJson(jsonObject.get("header").getAsJsonObject(), type);
        }
        Map queryMap = null;

        if (GsonUtils.isNotNull(jsonObject.get("queryMap"))) {
            queryMap = (Map) gson.fromJson(jsonObject.get("queryMap").getAsJsonObject(), new TypeToken<Map<String, String>>() {
            }.getType());
            binaryParts = null;
            fileParts = null;
        } else {
            binaryParts = null;
            fileParts = null;
        }
        // Each part is a map with key and data; binary parts also carry mimeType and fileName, and
        // file parts carry mimeType.
        List<Map> stringParts = GsonUtils.isNotNull(jsonObject.get("stringParts")) ? (List) gson.fromJson(jsonObject.get("stringParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
        }.getType()) : null;

        if (GsonUtils.isNotNull(jsonObject.get("binaryParts"))) {
            binaryParts = (List) gson.fromJson(jsonObject.get("binaryParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        if (GsonUtils.isNotNull(jsonObject.get("fileParts"))) {
            fileParts = (List) gson.fromJson(jsonObject.get("fileParts").getAsJsonArray(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        LinkedList headers = null;
        if (map != null) {
            LinkedList headerList = new LinkedList();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                headerList.add(new Header((String) entry.getKey(), (String) entry.getValue()));
            }
            headers = headerList;
        }
        // needCommonParams defaults to true when GsonUtils.isNotNull rejects the member.
        boolean asBoolean = GsonUtils.isNotNull(jsonObject.get("needCommonParams")) ? jsonObject.get("needCommonParams").getAsBoolean() : true;
        // A new Retrofit instance is built on every call with interceptorList; the empty
        // Converter.Factory overrides nothing.
        ITTNetApi api = RetrofitUtils.createSsRetrofit(VesselEnvironment.getBaseApiUrl(), this.interceptorList, new Converter.Factory() {
        }).create(ITTNetApi.class);

        // All parts share one map keyed by part key, filled with string, then binary, then file
        // parts, so a file part named avatar replaces a string part named avatar.
        HashMap parts = new HashMap();
        if (stringParts != null) {
            for (Map part : stringParts) {
                parts.put(part.get("key"), new TypedString((String) part.get("data")));
            }
        }
        if (binaryParts != null) {
            for (Map part : binaryParts) {
                // Binary data is turned into bytes by ByteUtils.toArray, while a file part's data
                // is a path wrapped in a File.
                parts.put((String) part.get("key"), new TypedByteArray((String) part.get("mimeType"), ByteUtils.toArray(part.get("data")), (String) part.get("fileName")));
            }
        }

        if (fileParts != null) {
            for (Map part : fileParts) {
                parts.put(part.get("key"), new TypedFile((String) part.get("mimeType"), new File((String) part.get("data"))));
            }
        }
        api.postMultiPart(asString, queryMap, headers, parts, asBoolean).enqueue(new Callback<TypedInput>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.retrofit2.Callback
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> ssResponse) {
                if (PatchProxy.proxy(new Object[]{call, ssResponse}, this, changeQuickRedirect, false, 9604).isSupported) {
                    return;
                }
                HostNetworkImpl.this.handleSuccess(ssResponse, callBack);
            }

            @Override // com.bytedance.retrofit2.Callback
            public void onFailure(Call<TypedInput> call, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, 9605).isSupported) {
                    return;
                }
                // 600 is used when throwable is not an HttpResponseException, so status_code is
                // always present; code is -1 only on failure, as handleSuccess never sets it.
                int statusCode = 600;
                if (throwable instanceof HttpResponseException) {
                    statusCode = ((HttpResponseException) throwable).getStatusCode();
                }
                HashMap result = new HashMap();
                result.put("status_code", Integer.valueOf(statusCode));
                result.put("code", -1);
                // getLocalizedMessage may itself return null; "Unknown error" covers only a null
                // throwable.
                result.put("error_message", throwable != null ? throwable.getLocalizedMessage() : "Unknown error");
                callBack.onResult(result);
            }
        });
    }

    @Override // com.bytedance.flutter.vessel.host.api.network.IHostNetworkService
    public void request(View view, JsonObject jsonObject, final Calls.RCallBack<Map> callBack) {
        if (PatchProxy.proxy(new Object[]{view, jsonObject, callBack}, this, changeQuickRedirect, false, 9608).isSupported) {
            return;
        }
        String method = "GET";
        if (GsonUtils.isNotNull(jsonObject.get("method"))) {
            // The verb defaults to GET and is upper-cased, so "post" is sent as POST.
            method = jsonObject.get("method").getAsString().toUpperCase();
        }
        byte[] data = null;
        if (GsonUtils.isNotNull(jsonObject.get("data"))) {
            // Decoded with flag 0, which is Base64.DEFAULT; malformed text throws
            // IllegalArgumentException before any request is made.
            data = Base64.decode(jsonObject.get("data").getAsString(), 0);
        }
        String asString = jsonObject.get("url").getAsString();
        Pair<List<Header>, String> generateHeader = generateHeader(jsonObject);
        List<Header> headers = generateHeader.first;
        String contentType = generateHeader.second;
        // A body is only built when data was given, with the Content-Type from the header map,
        // possibly null, as its MIME type; needCommonParams defaults to true, and interceptorList
        // is not passed here.
        RetrofitUtils.createSsService(VesselEnvironment.getBaseApiUrl(), ITTNetApi.class).doRequest(method, asString, headers, data != null ? new TypedByteArray(contentType, data) : null, GsonUtils.isNotNull(jsonObject.get("needCommonParams")) ? jsonObject.get("needCommonParams").getAsBoolean() : true).enqueue(new Callback<TypedInput>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.retrofit2.Callback
            public void onResponse(Call<TypedInput> call, SsResponse<TypedInput> ssResponse) {
                if (PatchProxy.proxy(new Object[]{call, ssResponse}, this, changeQuickRedirect, false, 9606).isSupported) {
                    return;
                }
                HostNetworkImpl.this.handleSuccess(ssResponse, callBack);
            }

            @Override // com.bytedance.retrofit2.Callback
            public void onFailure(Call<TypedInput> call, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, 9607).isSupported) {
                    return;
                }
                // Builds the same failure map as the one in postMultiPart.
                int statusCode = 600;
                if (throwable instanceof HttpResponseException) {
                    statusCode = ((HttpResponseException) throwable).getStatusCode();
                }
                HashMap result = new HashMap();
                result.put("status_code", Integer.valueOf(statusCode));
                result.put("code", -1);
                result.put("error_message", throwable != null ? throwable.getLocalizedMessage() : "Unknown error");
                callBack.onResult(result);
            }
        });
    }

    /**
     * Flattens a response for callBack without checking its status code, so every response
     * delivered to onResponse takes this path, whatever the code.
     */
    private void handleSuccess(SsResponse<TypedInput> ssResponse, Calls.RCallBack<Map> callBack) {
        if (PatchProxy.proxy(new Object[]{ssResponse, callBack}, this, changeQuickRedirect, false, 9613).isSupported) {
            return;
        }
        HashMap result = new HashMap();
        result.put("status_code", Integer.valueOf(ssResponse.code()));
        if (ssResponse.headers() != null) {
            HashMap headers = new HashMap();
            // A repeated header name keeps only its last value, since the HashMap overwrites
            // earlier ones.
            for (Header header : ssResponse.headers()) {
                headers.put(header.getName(), header.getValue());
                // An exact-case Content-Type is also stored under content-type; other spellings
                // are stored only under their own name.
                if ("Content-Type".equals(header.getName())) {
                    headers.put("content-type", header.getValue());
                }
            }
            result.put("headers", headers);
        }
        // Only a TypedByteArray body is included, as raw bytes; any other body type, or none,
        // leaves the body key out.
        if (ssResponse.body() != null && ssResponse.body() instanceof TypedByteArray) {
            result.put("body", ((TypedByteArray) ssResponse.body()).getBytes());
        }
        callBack.onResult(result);
    }

    @Override // com.bytedance.flutter.vessel.host.api.network.IHostNetworkService
    public int doDownloadFile(View view, JsonObject jsonObject) {
        // When PatchProxy.proxy reports the call as supported, its result is returned as the int
        // and the body does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, jsonObject}, this, changeQuickRedirect, false, 9610);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Fetched from VesselServiceRegistry on first use and cached in the field shared with
        // doUploadFile; the cast requires the registered IHostTaskService to be a HostTaskImpl.
        if (this.hostTaskImpl == null) {
            this.hostTaskImpl = (HostTaskImpl) VesselServiceRegistry.getService(IHostTaskService.class);
        }
        return this.hostTaskImpl.doDownloadFile(view, jsonObject);
    }

    @Override // com.bytedance.flutter.vessel.host.api.network.IHostNetworkService
    public long doUploadFile(View view, JsonObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, jsonObject}, this, changeQuickRedirect, false, 9612);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Same lazy lookup as doDownloadFile; whichever method runs first fills the shared field.
        if (this.hostTaskImpl == null) {
            this.hostTaskImpl = (HostTaskImpl) VesselServiceRegistry.getService(IHostTaskService.class);
        }
        return this.hostTaskImpl.doUploadFile(view, jsonObject);
    }
}
