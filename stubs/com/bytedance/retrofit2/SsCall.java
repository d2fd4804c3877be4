// Stand-in for the retrofit2 call implementation (outside code): runs one service method through the interceptors and OkHttp.
package com.bytedance.retrofit2;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SsCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Retrofit retrofit;
    private final Method method;
    private final Object[] args;
    private volatile boolean canceled;

    SsCall(Retrofit retrofit, Method method, Object[] args) {
        this.retrofit = retrofit;
        this.method = method;
        this.args = args;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SsResponse<T> execute() throws Exception {
        // Unlike Retrofit, cancel here never stops a request already sent, and one call may
        // execute twice, while Retrofit throws IllegalStateException on a second execute.
        if (canceled) throw new java.io.IOException("Canceled");
        return (SsResponse<T>) retrofit.proceed(0, retrofit.buildRequest(method, args), Retrofit.bodyType(method));
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SsResponse<T> response;
                try {
                    response = execute();
                } catch (Throwable t) {
                    if (callback != null) callback.onFailure(SsCall.this, t);
                    return;
                }
                if (callback != null) callback.onResponse(SsCall.this, response);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new SsCall<>(retrofit, method, args);
    }
}
