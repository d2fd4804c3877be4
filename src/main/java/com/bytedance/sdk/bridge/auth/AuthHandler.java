package com.bytedance.sdk.bridge.auth;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

/**
 * A handler either decides itself or calls next.proceed to defer.
 */
public interface AuthHandler<T> {
    // check if host has privilege to execute bridges
    boolean check(T hostObject, BridgeMethodInfo methodInfo, AuthChain<T> next);
}
