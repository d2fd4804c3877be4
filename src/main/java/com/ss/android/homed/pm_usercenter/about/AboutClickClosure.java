/*
 * Bridges AspectJ around advice back to the About screen's click handling. run takes the fragment,
 * the clicked view and the join point from the closure state, passes them to
 * AboutFragment.onClickAdvice and returns null.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public AboutClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) throws Throwable {
        // A supported patch result is returned as is, and the click advice is then never reached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50080);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        AboutFragment.onClickAdvice((AboutFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
