/*
 * Implements the SDK NetworkClient's get, post and stream post on the Retrofit-style SS stack.
 * Each call builds an ICommonApi service from the URL's scheme and authority, turns the header map
 * into a Header list and hands the call to execute. execute turns a missing service, a thrown
 * exception or an unsuccessful response into CommonHttpException, so the public methods go on only
 * with successful responses. Post bodies take their type from a "Content-Type" header, else
 * octet-stream, and use an empty array when data is null; the stream variant reads the whole body
 * into memory before returning.
 */
package com.ss.android.homed.shell.applog.network;

import android.net.Uri;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's default NetworkClient for the log and push SDKs: every request goes through the
 * SS network stack via ICommonApi, with the common parameters appended.
 */
public class SSNetworkClient extends NetworkClient {

    /**
     * Responses larger than this are cut off by the network stack.
     */
    private static final int MAX_RESPONSE_LENGTH = 5 * 1024 * 1024;
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    @Override
    public String get(String url, Map<String, String> headers) throws CommonHttpException {
        // A null URL gives no service; execute then throws with code -1 instead of the call
        // failing on null.
        ICommonApi api = api(url);
        SsResponse<String> response = execute(url, api == null ? null
                : api.get(MAX_RESPONSE_LENGTH, url, toHeaderList(headers), true));
        return response == null ? null : response.body();
    }

    @Override
    public String post(String url, byte[] data, Map<String, String> headers, RequestExtra extra) throws CommonHttpException {
        ICommonApi api = api(url);
        SsResponse<String> response = execute(url, api == null ? null
                : api.postData(MAX_RESPONSE_LENGTH, url, body(data, headers), toHeaderList(headers), true));
        return response == null ? null : response.body();
    }

    @Override
    public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, RequestExtra extra) throws CommonHttpException {
        ICommonApi api = api(url);
        SsResponse<TypedInput> response = execute(url, api == null ? null
                : api.postDataStream(MAX_RESPONSE_LENGTH, url, body(data, headers), toHeaderList(headers), true));
        TypedInput input = response == null ? null : response.body();
        if (input == null) {
            return null;
        }
        // try-with-resources closes the body stream whether the copy succeeds or throws.
        try (InputStream in = input.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1; a 20 KB body takes three reads that
            // carry data.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // A read error keeps the HTTP code of the response that already succeeded, unlike the
            // failures in execute, which use -1.
            throw new CommonHttpException(response.code(), String.valueOf(e.getMessage()));
        }
    }

    private static ICommonApi api(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return RetrofitUtils.createSsService(uri.getScheme() + "://" + uri.getAuthority(), ICommonApi.class);
    }

    private static TypedByteArray body(byte[] data, Map<String, String> headers) {
        String contentType = headers != null ? headers.get("Content-Type") : null;
        return new TypedByteArray(contentType != null ? contentType : DEFAULT_CONTENT_TYPE, data != null ? data : new byte[0]);
    }

    private static List<Header> toHeaderList(Map<String, String> headers) {
        List<Header> list = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or a null value are dropped, not sent.
                if (entry.getKey() != null && entry.getValue() != null) {
                    list.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
        }
        return list;
    }

    private static <T> SsResponse<T> execute(String url, com.bytedance.retrofit2.Call<T> call) throws CommonHttpException {
        if (call == null) {
            throw new CommonHttpException(-1, "no service for " + url);
        }
        SsResponse<T> response;
        try {
            // Runs synchronously on the calling thread; any exception from the stack becomes code
            // -1 with its message.
            response = call.execute();
        } catch (Exception e) {
            throw new CommonHttpException(-1, String.valueOf(e.getMessage()));
        }
        // An unsuccessful response becomes an exception carrying its status code; a null response
        // uses -1.
        if (response == null || !response.isSuccessful()) {
            throw new CommonHttpException(response == null ? -1 : response.code(), "request failed: " + url);
        }
        return response;
    }
}
