// Stand-in for the TTNet client's Retrofit service (outside code): GET, form POST, body POST and streamed GET on a relative url.
package com.ss.android.socialbase.basenetwork_ttnet.core;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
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
import com.bytedance.ttnet.http.RequestContext;

import java.util.List;
import java.util.Map;

public interface IExtendNetworkApi {
    @GET
    Call<String> doGet(boolean addCommonParams, int noTNCBoard, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                       @HeaderList List<Header> headers, @ExtraInfo RequestContext requestContext);

    @Streaming
    @GET
    Call<TypedInput> downloadFile(boolean addCommonParams, int noTNCBoard, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                                  @HeaderList List<Header> headers, @ExtraInfo RequestContext requestContext);

    @FormUrlEncoded
    @POST
    Call<String> doPost(boolean addCommonParams, int noTNCBoard, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                        @FieldMap(encode = true) Map<String, String> fieldMap, @HeaderList List<Header> headers, @ExtraInfo RequestContext requestContext);

    @POST
    Call<String> postBody(boolean addCommonParams, int noTNCBoard, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                          @Body TypedOutput body, @HeaderList List<Header> headers);
}
