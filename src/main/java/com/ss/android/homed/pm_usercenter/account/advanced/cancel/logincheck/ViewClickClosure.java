/*
 * Closure for the fragment's own onClick, used by ViewDoubleClickInterceptAspect. run unpacks the
 * fragment, clicked view and join point and calls onGiveUpClicked, which acts only for the give-up
 * view.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the fragment click body once the AspectJ interceptor lets it proceed.
public class ViewClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50406);
        if (result.isSupported) {
            return result.result;
        }
        CancelGiveUpFragment this_ = (CancelGiveUpFragment) this.state[0];
        CancelGiveUpFragment.onGiveUpClicked(this_, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
