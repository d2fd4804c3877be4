/*
 * Network interceptor that adds per-URL session headers from SessionIdProvider to each outgoing
 * request and passes the request down the chain. It then reports the response headers back to
 * SessionIdProvider as TokenHeader objects built by HeaderTokens. The provider is consulted once
 * before and once after each call.
 */
package com.ss.android.account.interceptor;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.token.SessionIdProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SsResponse intercept(Interceptor.Chain chain) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 33034);
        if (result.isSupported) {
            return (SsResponse) result.result;
        }
        Request request = chain.request();
        List<Header> headers = new ArrayList<>();
        headers.addAll(request.getHeaders());
        Map<String, String> extraHeaders = SessionIdProvider.getHeaders(request.getUrl());
        // Extra headers are appended after the original ones rather than replacing them, and
        // entries with an empty name or value are dropped.
        if (!(extraHeaders == null || extraHeaders.isEmpty())) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                if (!(entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))) {
                    headers.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
        }
        SsResponse response = chain.proceed(request.newBuilder().headers(headers).build());
        // The original request URL is used here as well, and the token list is null when the
        // response carries no headers.
        SessionIdProvider.onResponseHeaders(request.getUrl(), HeaderTokens.fromHeaders(response.headers()));
        return response;
    }
}
