/*
 * Carries out one captured call as an AspectJ closure: run casts four state slots, passes them to
 * the static AuthorLevelFragment.dispatchActions and returns null, or returns a hotfix patch's
 * result instead.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentArrayCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentArrayCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51661);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 must hold an AppInfoProvider array, not a single provider, or the cast throws.
        AuthorLevelFragment.dispatchActions((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
