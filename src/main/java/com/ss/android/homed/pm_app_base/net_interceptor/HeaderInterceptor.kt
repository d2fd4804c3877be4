/*
 * For each request, copies it into a builder and lets the strategy chosen by NetEnvInterceptor add
 * headers if that strategy is enabled. It then sends the rebuilt request down the chain, so
 * requests with the no-op strategy go out unchanged.
 */
package com.ss.android.homed.pm_app_base.net_interceptor

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor

object HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
        val builder = chain.request().newBuilder()
        val strategy = NetEnvInterceptor.getStrategy(NetEnvInterceptor)

        if (strategy.isEnabled()) {
            strategy.applyHeaders(chain.request().headers, builder)
        }

        return chain.proceed(builder.build())
    }
}
