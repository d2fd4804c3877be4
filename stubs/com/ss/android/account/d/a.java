// Stand-in for the account SDK network interceptor (outside code): no account headers are added here, so requests pass through.
package com.ss.android.account.d;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

public class a implements Interceptor {
    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
