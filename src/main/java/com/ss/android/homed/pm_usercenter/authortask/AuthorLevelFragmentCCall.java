/*
 * Lets around-advice proceed with a captured call: run passes state slots 0 to 2 to the static
 * AuthorLevelFragment.refreshOnPull, or returns the result of an installed hotfix patch without
 * touching the state.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentCCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The constructor keeps the given array as the closure's state, and run reads it later, so its
     * slots must be filled before proceeding.
     */
    public AuthorLevelFragmentCCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51658);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        AuthorLevelFragment.refreshOnPull((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
