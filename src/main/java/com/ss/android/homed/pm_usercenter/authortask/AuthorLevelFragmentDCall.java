/*
 * Passes a captured call through when around-advice proceeds: run casts state slots 0 to 2, calls
 * the static AuthorLevelFragment.errRefreshOnRetry and returns null, or returns a hotfix patch's
 * result in its place.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentDCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentDCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51659);
        // This check runs before any state is read, so a patch can replace the call even when the
        // state is incomplete.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The JoinPoint sits in the last slot, after the target method's own arguments.
        AuthorLevelFragment.errRefreshOnRetry((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
