/*
 * Runs one captured call for AspectJ around-advice: run forwards the fragment, view model and
 * JoinPoint in state slots 0 to 2 to the static AuthorLevelFragment.refreshOnResume, unless a
 * hotfix patch handles it.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentCall extends AroundClosure {
    /**
     * Every instance shares this static field, and run hands it to PatchProxy on each call.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51655);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        AuthorLevelFragment.refreshOnResume((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
