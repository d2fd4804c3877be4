// Stand-in for the ZLink network contract (outside code): the host does the SDK's requests.
package com.bytedance.ug.sdk.deeplink.interfaces;

import com.bytedance.ug.sdk.deeplink.b.a;

import java.util.Map;

public interface INetwork {
    String post(String url, Map<String, String> requestHeaders, byte[] data, long timeout, boolean useGzip,
                String contentType, boolean addCommonParams);

    String get(String url, Map<String, String> requestHeaders, boolean addCommonParams, long maxLength);

    void fetchScheme(String baseUrl, String url, int timeout, a callback);
}
