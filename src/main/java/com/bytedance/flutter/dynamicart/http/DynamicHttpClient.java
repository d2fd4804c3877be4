/*
 * Contract for sending one POST request and getting back its response body as text.
 */
package com.bytedance.flutter.dynamicart.http;

public interface DynamicHttpClient {

    String postRequest(int maxSize, String url, byte[] body, String contentType) throws Exception;
}
