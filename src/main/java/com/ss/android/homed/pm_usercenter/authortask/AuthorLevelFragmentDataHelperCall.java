/*
 * Executes one intercepted call for AspectJ: run unpacks five state slots (the fragment, the view
 * model, a Context, an AuthorLevelDataHelper.BannerItem and the JoinPoint) and passes them to the
 * static AuthorLevelFragment.dispatchBannerClick, unless a hotfix patch returns first.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthorLevelFragmentDataHelperCall extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AuthorLevelFragmentDataHelperCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch, when installed, replaces this body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51662);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 3 must be an AuthorLevelDataHelper.BannerItem, and any other non-null object makes
        // the cast throw.
        AuthorLevelFragment.dispatchBannerClick((AuthorLevelFragment) state[0], (AuthorLevelViewModel4Fragment) state[1], (Context) state[2], (AuthorLevelDataHelper.BannerItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
