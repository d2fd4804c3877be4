/*
 * Performs blocking HTTP GET requests with one OkHttpClient and wraps each successful response as
 * an HttpResponse, whose stream and length come from the response body. fetch returns null on a
 * non-2xx status or an IOException, closing any failed response first. On success the caller holds
 * the open response and must call close to release it.
 */
package com.evsaria.android.utils.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.contract.HttpFetcher;
import com.evsaria.android.utils.contract.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpFetcher implements HttpFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the response until close; after that, getInputStream returns null and getContentLength
     * returns 0.
     */
    public class OkHttpResponse implements HttpResponse{
        public static ChangeQuickRedirect changeQuickRedirect;
        private Response response;

        public OkHttpResponse(Response response) {
            this.response = response;
        }

        @Override
        public InputStream getInputStream() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82169);
            if (proxyResult.isSupported) {
                return (InputStream) proxyResult.result;
            }
            if(response!=null){
                return response.body().byteStream();
            }
            return null;
        }

        @Override
        public long getContentLength() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82170);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
            if(response!=null){
                // OkHttp reports -1 when the length is unknown, which is different from the 0
                // returned after close.
                return response.body().contentLength();
            }
            return 0;
        }

        @Override
        public void close() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82171).isSupported) {
                return;
            }
            if(response!=null){
                try {
                    response.close();
                    // Clearing the reference makes any later close call a no-op.
                    response = null;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One client per fetcher, shared by every fetch call.
     */
    private OkHttpClient client = new OkHttpClient();

    @Override
    public HttpResponse fetch(String url, HashMap<String,String> lastMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, lastMap}, this, changeQuickRedirect, false, 82172);
        if (proxyResult.isSupported) {
            return (HttpResponse) proxyResult.result;
        }
        // A builder with no method set makes a GET; Request.Builder.url throws
        // IllegalArgumentException for a malformed URL, and fetch does not catch it.
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = null;
        try {
            // execute blocks the calling thread until the response arrives or an IOException is
            // thrown.
            response = client.newCall(request).execute();
            // A non-successful response is closed here before null is returned.
            if (response != null && response.isSuccessful()) {
                return new OkHttpResponse(response);
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
