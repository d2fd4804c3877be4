/*
 * Replays one captured call for AspectJ: run reads six state slots (the fragment, the view model,
 * a Context, two Strings and the JoinPoint) and passes them to the static
 * AuthorLevelFragment.initViewModel, unless a hotfix patch handles it first.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentStringsCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentStringsCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51665);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots 3 and 4 are both Strings, so swapping them when building the state still casts
        // without error but passes the values in the wrong order.
        AuthorLevelFragment.initViewModel((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
