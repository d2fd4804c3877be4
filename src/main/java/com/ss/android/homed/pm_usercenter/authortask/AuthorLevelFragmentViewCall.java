/*
 * Acts as the closure through which around-advice proceeds with a captured call: run passes the
 * fragment, a View and the JoinPoint from state slots 0 to 2 to the static
 * AuthorLevelFragment.finishOnBackClick, or returns a hotfix patch's result.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentViewCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentViewCall(Object[] state) {
        super(state);
    }

    /**
     * Only this run declares throws Throwable, which AroundClosure.run permits, while the others
     * here declare none.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51664);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 1 holds a View, not the view model that the other closures carry there.
        AuthorLevelFragment.finishOnBackClick((AuthorLevelFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
