/*
 * Ordered list of AuthHandlers walked with a shared cursor: each proceed call runs the handler at
 * index and advances it, and handlers call proceed again to pass the request on. proceed never
 * rewinds the cursor, so reset must run before the next walk.
 */
package com.bytedance.sdk.bridge.auth;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.BridgeMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class AuthChain<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<AuthHandler> handlers = new ArrayList<>();
    private int index = 0;
    /**
     * Never assigned here, so it holds false: a request that every handler passes along is denied.
     */
    private boolean defaultResult;

    public void reset() {
        index = 0;
    }

    public AuthChain addHandler(AuthHandler handler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 27338);
        if (proxyResult.isSupported) {
            return (AuthChain) proxyResult.result;
        }
        this.handlers.add(handler);
        return this;
    }

    /**
     * the handler proceeds one by one
     */
    public boolean proceed(T hostObject, BridgeMethodInfo methodInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostObject, methodInfo}, this, changeQuickRedirect, false, 27339);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (index == handlers.size()) {
            return defaultResult;
        }
        return handlers.get(index++).check(hostObject, methodInfo, this);
    }
}
