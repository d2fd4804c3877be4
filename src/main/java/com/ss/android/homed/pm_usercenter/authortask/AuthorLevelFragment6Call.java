/*
 * Lets AspectJ around-advice proceed with a captured call: run forwards state slots 0 to 2 to the
 * static AuthorLevelFragment$6.loadNextPageOnScroll, unless an installed hotfix patch returns a
 * result first.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragment6Call extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragment6Call(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51651);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slot order is set by whoever builds the state array, and a mismatched layout fails
        // here with a ClassCastException.
        AuthorLevelFragment$6.loadNextPageOnScroll((AuthorLevelFragment$6) state[0], (AuthorLevelViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
