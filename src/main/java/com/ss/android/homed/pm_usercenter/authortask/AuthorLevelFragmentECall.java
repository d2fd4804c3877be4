/*
 * Acts as the closure through which around-advice proceeds with a captured call: run sends state
 * slots 0 to 2 to the static AuthorLevelFragment.finishPage and returns null, or returns a hotfix
 * patch's result.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentECall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentECall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51663);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The target's result is not passed back, so proceeding through this path gives the advice
        // null.
        AuthorLevelFragment.finishPage((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
