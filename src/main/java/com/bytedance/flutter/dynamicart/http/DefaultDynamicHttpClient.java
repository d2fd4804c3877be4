/*
 * Sends one POST with a raw byte body and returns the response text, or null when the response is
 * not successful. The nested interface describes the single call. postRequest builds a service for
 * the target URL, then fills the call's URL, typed body and size limit from its own arguments.
 */
package com.bytedance.flutter.dynamicart.http;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.utils.RetrofitUtils;

public class DefaultDynamicHttpClient implements DynamicHttpClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Describes a Retrofit-style service where the URL is given on each call, the body is sent as
     * given, and the size limit goes through MaxLength. Every request carries a JSON Accept
     * header.
     */
    public interface PluginRequestApi {
        @Headers({"Accept: application/json"})
        @POST
        Call<String> post(@Url String urlStr, @Body TypedOutput body, @MaxLength int maxSize);
    }

    @Override
    public String postRequest(int maxSize, String url, byte[] postData, String contentType) throws Exception {
        // When PatchProxy.proxy reports isSupported, its result is returned in place of this
        // method's work and no request is sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(maxSize), url, postData, contentType}, this, changeQuickRedirect, false, 9107);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The service is created for the same URL that is also passed as @Url. execute() blocks
        // the calling thread until the response arrives. Failures are thrown to the caller rather
        // than turned into null.
        SsResponse<String> rsp = RetrofitUtils.createSsService(url, PluginRequestApi.class).post(url, new TypedByteArray(contentType, postData), maxSize).execute();
        if (rsp.isSuccessful()) {
            return rsp.body();
        }
        return null;
    }
}
