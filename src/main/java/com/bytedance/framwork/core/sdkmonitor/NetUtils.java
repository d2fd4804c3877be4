/*
 * Static HTTP helpers built on HttpURLConnection: a connectivity check, a request sender that
 * returns the status, first-value headers and a gzip-aware body, a stream reader, and a size-gated
 * gzip compressor. fetchBytes delegates to sendRequest, which uses readStreamBytes for both plain
 * and gzip bodies. Every public method first hands its arguments to PatchProxy with the shared
 * changeQuickRedirect field. When the proxy reports isSupported, its result is returned and the
 * method body below never runs.
 */
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.apm6.util.IoUtils;
import com.bytedance.framwork.core.sdklib.util.CollectionUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.net.url.UrlProcessor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NetUtils {
    /**
     * Shared by every method as the redirect passed to PatchProxy; each method pairs it with its
     * own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNetworkAvailable(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11305);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            try {
                // A missing or disconnected active network yields false, as does any exception
                // from the service lookup, which lands in the catch.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static byte[] fetchBytes(String url, String contentType, boolean processUrl) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, contentType, Byte.valueOf(processUrl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11307);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        } else if (TextUtils.isDigitsOnly(url)) {
            return null;
        } else {
            return sendRequest(url, null, contentType, null, "GET", false, processUrl).getResponseBytes();
        }
    }

    /**
     * Only a status 200 response is returned, as an HttpResponse. Any other status throws
     * HttpResponseException with the code and message, and a null method throws
     * IllegalArgumentException. The stream and the connection are released in the finally block
     * whatever the outcome.
     */
    public static HttpResponse sendRequest(String urlString, byte[] body, String contentType, String contentEncoding, String method, boolean doOutput, boolean processUrl) throws Throwable {
        Object[] args = {urlString, body, contentType, contentEncoding, method, Byte.valueOf(doOutput ? (byte) 1 : (byte) 0), Byte.valueOf(processUrl ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 11306);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            URL url;
            // UrlProcessor fills this list when processUrl is set; the pairs become request
            // headers once the connection exists, and null pairs are skipped.
            List<Pair<String, String>> extraHeaders = new LinkedList<>();
            if (processUrl) {
                url = new URL(UrlProcessor.processUrl(urlString, extraHeaders));
            } else {
                url = new URL(urlString);
            }
            connection = (HttpURLConnection) url.openConnection();
            if (processUrl && !extraHeaders.isEmpty()) {
                for (Pair<String, String> pair : extraHeaders) {
                    if (pair != null) {
                        connection.setRequestProperty(pair.first, pair.second);
                    }
                }
            }
            if (doOutput) {
                connection.setDoOutput(true);
            } else {
                connection.setDoOutput(false);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (contentEncoding != null) {
                connection.setRequestProperty("Content-Encoding", contentEncoding);
            }
            // Advertises gzip; the response branch decompresses only when the server actually
            // answers with a gzip Content-Encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Version-Code", "1");
            if (method != null) {
                // The method and all headers are set before getOutputStream, because
                // HttpURLConnection rejects them once connected. The body is written only when it
                // is non-null and non-empty.
                connection.setRequestMethod(method);
                if (body != null && body.length > 0) {
                    DataOutputStream dataOutputStream = null;
                    try {
                        dataOutputStream = new DataOutputStream(connection.getOutputStream());
                        dataOutputStream.write(body);
                        dataOutputStream.flush();
                    } finally {
                        IoUtils.closeQuietly(dataOutputStream);
                    }
                }
                // Reading the code completes the request. Only exactly 200 succeeds, so 204 or 304
                // also throw.
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    inputStream = connection.getInputStream();
                    String responseEncoding = connection.getContentEncoding();
                    byte[] responseBytes;
                    // The comparison ignores case, so "GZIP" is decompressed too; a missing or
                    // different encoding is read raw.
                    if (TextUtils.isEmpty(responseEncoding) || !responseEncoding.equalsIgnoreCase("gzip")) {
                        responseBytes = readStreamBytes(inputStream);
                    } else {
                        GZIPInputStream gzipInputStream = null;
                        try {
                            gzipInputStream = new GZIPInputStream(inputStream);
                            responseBytes = readStreamBytes(gzipInputStream);
                        } finally {
                            IoUtils.closeQuietly(gzipInputStream);
                        }
                    }
                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    Map<String, String> responseHeaders = new HashMap<>();
                    // Multi-valued headers keep only their first value, so two Set-Cookie lines
                    // keep just the first. Names with a null or empty value list are dropped.
                    for (String headerName : headerFields.keySet()) {
                        List<String> values = headerFields.get(headerName);
                        if (values != null && !CollectionUtils.isEmpty(values)) {
                            responseHeaders.put(headerName, values.get(0));
                        }
                    }
                    return new HttpResponse(responseCode, responseHeaders, responseBytes);
                } else {
                    throw new HttpResponseException(responseCode, connection.getResponseMessage());
                }
            } else {
                throw new IllegalArgumentException("request method is not null");
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
            if (connection != null) {
                try {
                    // Exceptions from disconnect are swallowed so they cannot replace the returned
                    // response or an exception already thrown.
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 11309);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies in 8 KB chunks until read returns -1, so a 20000-byte stream returns all 20000
        // bytes. The stream is then closed here, and callers must not reuse it.
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Only payloads longer than 128 bytes are compressed. A 128-byte array comes back as the same
     * array with headers untouched, while a 200-byte array is gzipped and Content-Encoding gzip is
     * put into the caller's map, which must therefore accept writes.
     */
    public static byte[] gzipCompress(byte[] data, Map<String, String> headers) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, headers}, null, changeQuickRedirect, true, 11308);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (data.length > 128) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzipOutputStream.write(data);
            } catch (IOException e) {
                throw e;
            } finally {
                // Closing the gzip stream writes its trailer, so the buffer is read only after
                // close.
                gzipOutputStream.close();
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            headers.put("Content-Encoding", "gzip");
            return byteArray;
        } else {
            return data;
        }
    }
}
