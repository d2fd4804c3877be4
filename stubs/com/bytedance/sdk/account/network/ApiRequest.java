// Stand-in for the account SDK's API request (outside code): a URL and its parameters.
package com.bytedance.sdk.account.network;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    public String url;
    public final Map<String, String> parameters = new HashMap<>();

    public static class Builder {
        private final ApiRequest request = new ApiRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder parameter(String key, String value) {
            request.parameters.put(key, value);
            return this;
        }

        public ApiRequest build() {
            return request;
        }
    }
}
