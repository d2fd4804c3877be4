/*
 * Declares HTTP calls in the style of Retrofit, where each call is given its full URL. Every call
 * also takes a maximum response length, a list of headers and a flag that says whether common
 * parameters are added. get, postForm and postData return the response body as a String.
 * postDataStream instead returns the raw TypedInput, so the caller reads the body itself.
 */
package com.ss.android.homed.shell.applog.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface ICommonApi {
    @GET
    Call<String> get(@MaxLength int maxLength, @Url String url, @HeaderList List<Header> headers, @AddCommonParam boolean isAddCommonParam);

    /**
     * Sends paramsMap as form-encoded fields. The encode flag on FieldMap is set for every entry
     * of the map.
     */
    @FormUrlEncoded
    @POST
    Call<String> postForm(@MaxLength int maxLength, @Url String url, @FieldMap(encode = true) Map<String, String> paramsMap, @HeaderList List<Header> headers, @AddCommonParam boolean isAddCommonParam);

    /**
     * The body is written from the given TypedOutput, so the caller decides both the content type
     * and the bytes.
     */
    @POST
    Call<String> postData(@MaxLength int maxLength, @Url String url, @Body TypedOutput output, @HeaderList List<Header> headers, @AddCommonParam boolean isAddCommonParam);

    /**
     * The request has the same shape as postData, but the response comes back as TypedInput
     * instead of being turned into a String.
     */
    @POST
    Call<TypedInput> postDataStream(@MaxLength int maxLength, @Url String url, @Body TypedOutput output, @HeaderList List<Header> headers, @AddCommonParam boolean isAddCommonParam);

}
