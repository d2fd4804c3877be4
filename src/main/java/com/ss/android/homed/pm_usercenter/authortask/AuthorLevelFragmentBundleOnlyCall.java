/*
 * Forwards one captured call to the static AuthorLevelFragment.startViewModel when AspectJ
 * around-advice proceeds: run takes the fragment, view model, Bundle and JoinPoint from state
 * slots 0 to 3, or returns a hotfix patch's result.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentBundleOnlyCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentBundleOnlyCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51666);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The closure returns null after the call, so the caller gets no value from the wrapped
        // method.
        AuthorLevelFragment.startViewModel((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
