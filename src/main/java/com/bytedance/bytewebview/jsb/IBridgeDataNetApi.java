/*
 * Retrofit-style service that NetworkRequestService creates per request against the request's base
 * URL. Both calls take the path as a relative @Url, the common-params flag, a header list, a
 * string map and the RequestContext as extra info (null when no timeout is set). GET sends the map
 * as query parameters and POST as form-encoded fields, and both return the body as a String.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface IBridgeDataNetApi {
  @GET
  Call<String> fetchGet(@Url String url, @AddCommonParam boolean needCommonParams,
                        @HeaderList List<Header> header, @QueryMap Map<String, String> queryMap,
                        @ExtraInfo Object extraInfo);

  @FormUrlEncoded
  @POST
  Call<String> fetchPost(@Url String url, @AddCommonParam boolean needCommonParams,
                         @HeaderList List<Header> header, @FieldMap Map<String, String> fieldMap,
                         @ExtraInfo Object extraInfo);
}
