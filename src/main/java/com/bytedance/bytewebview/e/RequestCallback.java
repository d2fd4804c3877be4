/*
 * Receives each fetch outcome; fromCache is true for cached or prefetch-shared responses.
 */
package com.bytedance.bytewebview.e;

public interface RequestCallback<T extends Request2, R extends Response2 > {
    void onSuccess(T request, R response, boolean fromCache);
    void onFailure(T request, R response);
}
