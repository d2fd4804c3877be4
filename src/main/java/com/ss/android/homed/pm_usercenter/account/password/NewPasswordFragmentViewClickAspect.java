/*
 * Resumes NewPasswordFragment.onClickAspect from AspectJ around advice by unpacking the fragment,
 * the clicked View and the JoinPoint from the state array stored through super(os).
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code NewPasswordFragment.onClick}.
 */
public class NewPasswordFragmentViewClickAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordFragmentViewClickAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Only a result that PatchProxy marks isSupported short-circuits; otherwise execution
        // falls through to the onClickAspect call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50566);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Unlike the other NewPasswordFragment closures, no view model is passed; slot 1 holds the
        // View.
        NewPasswordFragment.onClickAspect((NewPasswordFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
