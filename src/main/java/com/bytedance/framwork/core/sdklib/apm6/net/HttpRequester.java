/*
 * Sends one HTTP request through HttpURLConnection and wraps the outcome in an HttpResponse.
 * request always uses POST; execute sets 5-second connect and read timeouts, copies the given
 * headers, writes the body when there is one, and on status 200 reads the body, gunzipping it when
 * the response encoding is gzip, along with the first value of each response header. Any other
 * status yields a response carrying only the status, and any throwable inside the try yields null.
 * The input stream and the connection are closed on every path.
 */
package com.bytedance.framwork.core.sdklib.apm6.net;

import android.text.TextUtils;

import com.bytedance.apm6.util.IoUtils;
import com.bytedance.framwork.core.sdkmonitor.NetUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.services.apm.api.HttpResponse;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpRequester {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Besides being the method request uses, it decides setDoOutput below: output is enabled only
     * when the method equals "POST".
     */
    private static String defaultMethod = "POST";

    public static HttpResponse request(String url, byte[] requestBody, Map<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, requestBody, headers}, null, patchRedirect, true, 11220);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        return execute(url, requestBody, defaultMethod, headers);
    }

    private static HttpResponse execute(String url, byte[] requestBody, String method, Map<String, String> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, requestBody, method, headers}, null, patchRedirect, true, 11221);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        InputStream is = null;
        HttpURLConnection connection = null;
        // Thrown before the try block, so this reaches the caller instead of becoming a null
        // result.
        if (method == null) {
            throw new IllegalArgumentException("request method is not null");
        }
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if ((headers != null) && (!headers.isEmpty())) {
                for (final Map.Entry<String, String> entry : headers.entrySet()) {
                    // Null entries are skipped and every other entry is set as a request property.
                    if (entry == null) {
                        continue;
                    }
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            connection.setDoOutput(TextUtils.equals(method, defaultMethod));
            connection.setRequestMethod(method);
            // A null or empty body sends nothing; the stream is closed here so the body is
            // complete before the response code is read.
            if (requestBody != null && requestBody.length > 0) {
                final DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(requestBody);
                outputStream.flush();
                outputStream.close();
            }
            // Reading the response code makes the connection send the request and wait, within the
            // read timeout, for the status.
            final int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                final String contentEncoding = connection.getContentEncoding();
                final byte[] dataBytes;
                // The match ignores case, so "GZIP" also decompresses.
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.equalsIgnoreCase("gzip")) {
                    final GZIPInputStream gzipInputStream = new GZIPInputStream(is);
                    dataBytes = NetUtils.readStreamBytes(gzipInputStream);
                    gzipInputStream.close();
                } else {
                    dataBytes = NetUtils.readStreamBytes(is);
                }

                // Only the first value of each header is kept; headers with a null or empty value
                // list are left out.
                final Map<String, List<String>> resultHeaders = connection.getHeaderFields();
                final Map<String, String> headerMap = new HashMap<>();
                for (final String headerKey : resultHeaders.keySet()) {
                    final List<String> values = resultHeaders.get(headerKey);
                    if (values != null && values.size() > 0) {
                        headerMap.put(headerKey, values.get(0));
                    }
                }
                return new HttpResponse(status, headerMap, dataBytes);
            } else {
                // For any status other than 200 the response body is not read.
                return new HttpResponse(status, null);
            }
        } catch (Throwable e) {
            // Timeouts, bad URLs and I/O errors all end up here, so callers must handle a null
            // response.
            return null;
        } finally {
            IoUtils.closeQuietly(is);
            if (connection != null) {
                try {
                    // A failure while disconnecting is ignored, so it cannot replace the result
                    // already returned.
                    connection.disconnect();
                } catch (Exception e) {

                }
            }
        }
    }
}
