// Stand-in for the retrofit2 SsResponse (outside code): the converted body together with the raw answer.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;

import java.util.List;

public final class SsResponse<T> {
    private final Response rawResponse;
    private final T body;

    private SsResponse(Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    /**
     * Takes any raw response, while Retrofit's Response.success throws IllegalArgumentException
     * when the raw response is not successful.
     */
    public static <T> SsResponse<T> success(T body, Response rawResponse) {
        return new SsResponse<>(rawResponse, body);
    }

    public Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.getStatus();
    }

    public List<Header> headers() {
        return rawResponse == null ? null : rawResponse.getHeaders();
    }

    public boolean isSuccessful() {
        return rawResponse != null && rawResponse.isSuccessful();
    }

    public T body() {
        return body;
    }
}
