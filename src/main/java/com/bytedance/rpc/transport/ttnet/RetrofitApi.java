/*
 * Declares the three request shapes the Retrofit transport issues: GET, raw-body POST and
 * form-encoded POST. Each returns a streaming Call of TypedInput, so the response body is read as
 * a stream rather than buffered up front. RetrofitTransport builds an implementation with
 * Retrofit.create and picks one method per request, passing a RequestContext carrying timeouts as
 * the extra info.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

interface RetrofitApi {

    /**
     * The query map here is declared with encode = true, unlike the two POST variants.
     */
    @GET
    @Streaming
    Call<TypedInput> get(@AddCommonParam boolean isSyncRequest, @Url String url, @QueryMap(encode = true) Map<String, String> queryParams, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @POST
    @Streaming
    Call<TypedInput> post(@AddCommonParam boolean isSyncRequest, @Url String url, @QueryMap Map<String, String> queryParams, @Body TypedOutput typedOutput, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);


    /**
     * Form fields are sent as an encoded field map, while queryParams still go into the URL.
     */
    @FormUrlEncoded
    @POST
    @Streaming
    Call<TypedInput> form(@AddCommonParam boolean isSyncRequest, @Url String url, @QueryMap Map<String, String> queryParams, @FieldMap(encode = true) Map<String, String> fieldMap, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

}
