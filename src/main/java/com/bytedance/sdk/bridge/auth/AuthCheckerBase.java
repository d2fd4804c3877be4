/*
 * AuthChecker backed by one AuthChain per instance: addHandler appends handlers in call order, and
 * check walks the chain from its first handler and then rewinds it.
 */
package com.bytedance.sdk.bridge.auth;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.AuthChecker;
import com.bytedance.sdk.bridge.BridgeMethodInfo;

public abstract class AuthCheckerBase<T> implements AuthChecker<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected AuthChain<T> chain = new AuthChain<T>();

    public boolean checkChain(T hostObject, BridgeMethodInfo methodInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostObject, methodInfo}, this, changeQuickRedirect, false, 27337);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean authPassed = chain.proceed(hostObject, methodInfo);
        // Rewind after every run; without it the next check would start past the handlers already
        // used, and once all were used it would return the chain's default at once.
        chain.reset();
        return authPassed;
    }

    @Override
    public boolean check(T hostObject, BridgeMethodInfo methodInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostObject, methodInfo}, this, changeQuickRedirect, false, 27336);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return checkChain(hostObject, methodInfo);
    }

    /**
     * Returns this so handlers can be added fluently; the order of calls is the order in which
     * they are consulted.
     */
    public AuthCheckerBase<T> addHandler(AuthHandler<T> handler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 27335);
        if (proxyResult.isSupported) {
            return (AuthCheckerBase<T>) proxyResult.result;
        }
        this.chain.addHandler(handler);
        return this;
    }
}
