/*
 * One link in an AuthChain: check passes a call as soon as the subclass's checkRule accepts it,
 * and otherwise hands it back to the chain so the next handler decides.
 */
package com.bytedance.sdk.bridge.auth;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.BridgeMethodInfo;

public abstract class AbstractAuthHandler<T> implements AuthHandler<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean check(T hostObject, BridgeMethodInfo methodInfo, AuthChain<T> chain) {
        // When the patch proxy reports the call as supported, its result replaces the body below;
        // many methods in these files open with the same guard.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostObject, methodInfo, chain}, this, changeQuickRedirect, false, 27334);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A passing rule ends the whole check with true, so later handlers are not asked; e.g.
        // with handlers A then B, A failing and B passing yields true.
        if (checkRule(hostObject, methodInfo)) {
            return true;
        } else {
            return chain.proceed(hostObject, methodInfo);
        }
    }

    /**
     * 判断是否允许通过Bridge进行调用
     * @param hostObject 容器
     * @param methodInfo 需要执行的method信息
     */
    public abstract boolean checkRule(T hostObject, BridgeMethodInfo methodInfo);
}
