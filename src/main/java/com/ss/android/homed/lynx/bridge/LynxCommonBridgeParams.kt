package com.ss.android.homed.lynx.bridge

/**
 * 定制化的一些数据
 */
data class LynxCommonBridgeParams(
    val interceptor: BridgeInterceptor? = null,
    val delegate: Any? = null,
    val params: Any? = null,
) {
}
