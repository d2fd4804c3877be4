/*
 * Performs the actual call for a request and returns its response through ResponseListener.
 */
package com.bytedance.bytewebview.e;

public interface RequestService<T extends Request2, R extends Response2> {
    void execute(T request, ResponseListener<R> listener);
    interface ResponseListener <R extends Response2> {
        void onResponse(R response);
    }
}
