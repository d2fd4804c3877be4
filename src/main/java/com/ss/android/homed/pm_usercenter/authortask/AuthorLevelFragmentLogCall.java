/*
 * Carries the six captured arguments of one intercepted call in AspectJ closure state: run casts
 * the fragment, the view model, a Context, a String, an ILogParams and the JoinPoint from slots 0
 * to 5 and forwards them to the static AuthorLevelFragment.dispatchUrlClick, unless a hotfix patch
 * returns first.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentLogCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentLogCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51660);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // A null in any slot passes its cast unchanged, and whether null is accepted is up to
        // dispatchUrlClick.
        AuthorLevelFragment.dispatchUrlClick((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
