/*
 * Runs blocking HTTP GET, form POST and multipart POST requests through an INetworkApi service
 * created per request by RetrofitUtils. Each entry point hands the URL to i.a, whose pair gives
 * the service base (first) and the request path (second), copies the caller's non-null header
 * pairs into Header objects, executes the call on the current thread and returns the raw
 * SsResponse. The POST variants can publish an abort handle into holder[0] before executing, and
 * doGet can copy cache validation headers from the response into a caller-supplied collector. An
 * empty URL or a null pair from i.a yields null instead of a request; exceptions from execute
 * propagate to the caller.
 */
package com.ss.android.homed.shell.network;

import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.frameworks.baselib.network.http.util.i;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.http.IRequestHolder;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.http.legacy.a.c;
import com.ss.android.http.legacy.a.d;
import com.ss.android.http.legacy.b_2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HttpRequester {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile boolean sEnabled = true;
    private static volatile int sMode = -1;

    /**
     * Shortcut for doGet with force, forceCache and forceExpired all true and no cache collector
     * or request context.
     */
    public static SsResponse get(int apiId, String url, List<b_2> headers) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(apiId), url, headers}, null, changeQuickRedirect, true, 68854);
        if (proxy.isSupported) {
            return (SsResponse) proxy.result;
        }
        return doGet(apiId, url, true, true, headers, null, true, null);
    }

    /**
     * Result is null when the URL is empty, when i.a returns null or when no service is created;
     * otherwise it is whatever execute returns.
     */
    public static SsResponse doGet(int apiId, String url, boolean forceCache, boolean force, List<b_2> headers, d cacheHeaders, boolean forceExpired, RequestContext context) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(apiId), url, new Byte(forceCache ? (byte) 1 : (byte) 0), new Byte(force ? (byte) 1 : (byte) 0), headers, cacheHeaders, new Byte(forceExpired ? (byte) 1 : (byte) 0), context}, null, changeQuickRedirect, true, 68848);
        if (proxy.isSupported) {
            return (SsResponse) proxy.result;
        }
        if (StringUtils.isEmpty(url)) return null;
        LinkedHashMap<String, String> paramsContainer = new LinkedHashMap<>();
        // paramsContainer is handed to i.a and then passed on to the API call as its parameter
        // map.
        Pair<String, String> basePath = i.a(url, paramsContainer);
        if (basePath == null) return null;
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(basePath.first, INetworkApi.class);
        List<Header> header = new LinkedList<>();

        SsResponse<String> response = null;
        if (headers != null && !headers.isEmpty()) {
            for (b_2 each : headers) {
                if (each != null) {
                    // Null entries are skipped; b() supplies the header name and c() its value.
                    header.add(new Header(each.b(), each.c()));
                }
            }
        }
        if (iNetworkApi != null) {
            // force is passed as the first argument of the API's doGet and apiId as the second.
            response = iNetworkApi.doGet(force, apiId, basePath.second, paramsContainer, header, context).execute();
            if (cacheHeaders != null) {
                List<Header> responseHeaders = response.headers();
                if (responseHeaders != null && !responseHeaders.isEmpty()) {
                    for (Header responseHeader : responseHeaders) {
                        String name = responseHeader.getName();
                        // The comparison ignores case, so a response header named etag or
                        // cache-control is also copied; every other header is left out.
                        if ("ETag".equalsIgnoreCase(name) || "Last-Modified".equalsIgnoreCase(name) || "Cache-Control".equalsIgnoreCase(name)) {
                            cacheHeaders.a(new com.ss.android.http.legacy.a.a(responseHeader.getName(), responseHeader.getValue()));
                        }
                    }
                }
            }
        }
        return response;
    }

    @Deprecated
    public static SsResponse post(int apiId, String url, List<c> apiParams, List<b_2> headers) throws Exception {
        // Sends without an abort holder or request context.
        return doPost(apiId, url, apiParams, null, null, headers);
    }

    @Deprecated
    public static SsResponse doPost(int apiId, String url, List<c> apiParams, IRequestHolder[] holder, RequestContext context, List<b_2> headers) throws Exception {
        if (StringUtils.isEmpty(url)) return null;
        LinkedHashMap<String, String> paramsContainer = new LinkedHashMap<>();
        Pair<String, String> basePath = i.a(url, paramsContainer);
        if (basePath == null) return null;
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(basePath.first, INetworkApi.class);
        List<Header> header = new LinkedList<>();

        if (headers != null && headers.size() != 0) {
            for (b_2 pairs : headers) {
                if (pairs != null) {
                    header.add(new Header(pairs.b(), pairs.c()));
                }
            }
        }
        // Form fields follow apiParams order; a later entry with the same a() key replaces the
        // earlier value.
        Map<String, String> firstRequestParams = new LinkedHashMap<>();
        if (apiParams != null && !apiParams.isEmpty()) {
            for (c each : apiParams) {
                firstRequestParams.put(each.a(), each.b());
            }
        }
        e.a(firstRequestParams, true);
        SsResponse<String> response = null;
        if (iNetworkApi != null) {
            final Call<String> call = iNetworkApi.doPost(apiId, basePath.second, paramsContainer, firstRequestParams, header, context);
            // The abort handle is stored before the blocking execute, so another thread holding
            // holder[0] can cancel the call while it is in flight; a null or empty holder array
            // skips this.
            if (holder != null && holder.length > 0) {
                holder[0] = new IRequestHolder() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void abort() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68828).isSupported) {
                            call.cancel();
                        }
                    }
                };
            }
            response = call.execute();
            String result = response.body();
        }
        return response;
    }

    @Deprecated
    public static SsResponse<String> uploadFile(int apiId, String url, String name, String file, Map<String, String> parameters, IRequestHolder[] holder, List<b_2> headers) throws Exception {
        // An empty URL returns null before any parts are built, so the file path is not even read.
        if (StringUtils.isEmpty(url)) return null;
        Map<String, TypedOutput> map = new LinkedHashMap<>();
        if(parameters != null && !parameters.isEmpty()) {
            for(Map.Entry<String, String> entry : parameters.entrySet()) {
                map.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }
        // Added after the string parameters, so a parameter whose key equals name is replaced by
        // the file part; the file part is given a null MIME type.
        map.put(name, new TypedFile(null, new File(file)));
        // A null header list becomes a null varargs array, which postMultiPart accepts and treats
        // as no headers.
        return postMultiPart(apiId, url, map, holder, headers == null ? null : headers.toArray(new b_2[0]));
    }

    @Deprecated
    public static SsResponse<String> postMultiPart(int apiId, String url, final Map<String, TypedOutput> output, IRequestHolder[] holder, b_2... header) throws Exception {
        if (StringUtils.isEmpty(url)) return null;
        LinkedHashMap<String, String> paramsContainer = new LinkedHashMap<>();
        Pair<String, String> basePath = i.a(url, paramsContainer);
        if (basePath == null) return null;
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(basePath.first, INetworkApi.class);
        List<Header> headers = new LinkedList<>();
        if (header != null && header.length != 0) {
            for (b_2 kv : header) {
                if (kv != null) headers.add(new Header(kv.b(), kv.c()));
            }
        }

        Map<String, String> params = new LinkedHashMap<>();
        e.a(params, true);
        // Entries params holds after e.a are written into the caller's output map as string parts,
        // so the caller's map is changed and parts with the same key are replaced.
        if (!params.isEmpty()) {
            for (Map.Entry<String, String> each : params.entrySet()) {
                if (each == null) continue;
                output.put(each.getKey(), new TypedString(each.getValue()));
            }
        }

        if(iNetworkApi != null) {
            final Call<String> call = iNetworkApi.postMultiPart(apiId, basePath.second, paramsContainer, output, headers);
            // As in doPost, the cancel handle is published before the blocking execute so it can
            // interrupt the request.
            if (holder != null && holder.length > 0) {
                holder[0] = new IRequestHolder() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void abort() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68829).isSupported) {
                            call.cancel();
                        }
                    }
                };
            }
            return call.execute();
        } else {
            // Reached when RetrofitUtils returned no service; the output map has still been
            // changed by then.
            return null;
        }
    }
}
