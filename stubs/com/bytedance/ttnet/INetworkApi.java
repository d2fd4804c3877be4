// Stand-in for the ttnet INetworkApi (outside code): the generic GET / form POST / multipart service used by HttpRequester.
package com.bytedance.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface INetworkApi {
    @GET
    Call<String> doGet(boolean addCommonParams, int apiId, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                       @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @FormUrlEncoded
    @POST
    Call<String> doPost(int apiId, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                        @FieldMap(encode = true) Map<String, String> fieldMap, @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    @Multipart
    @POST
    Call<String> postMultiPart(int apiId, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                               @PartMap Map<String, TypedOutput> partMap, @HeaderList List<Header> headers);
}
