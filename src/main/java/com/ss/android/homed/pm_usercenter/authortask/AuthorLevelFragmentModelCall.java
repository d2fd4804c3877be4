/*
 * Forwards a captured call to the static AuthorLevelFragment.bindTaskAdapter when around-advice
 * proceeds, taking the fragment, view model, DataCallback and JoinPoint from state slots 0 to 3;
 * an installed hotfix patch can return its own result instead.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentModelCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentModelCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51667);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The DataCallback in slot 2 is handed over as stored, and this closure neither invokes
        // nor wraps it.
        AuthorLevelFragment.bindTaskAdapter((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
