/*
 * An AspectJ around-closure: when run, it forwards the three values captured at construction to
 * NewPasswordFragment$1.onBackClickAspect and returns null. The args passed to run are not used.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPasswordClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50546);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state array must hold the listener, the clicked View and the JoinPoint in that
        // order, or the casts below throw ClassCastException.
        Object[] state = this.state;
        NewPasswordFragment$1.onBackClickAspect((NewPasswordFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
