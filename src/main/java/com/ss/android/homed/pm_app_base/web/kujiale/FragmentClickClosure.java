/*
 * Forwards an intercepted click to WebKuJiaLeFragment$9.dispatchClick. The state array must hold
 * the WebKuJiaLeFragment$9 instance, the clicked View and the join point in that order. run
 * returns null, or the patch proxy's result when it reports the call as supported.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 42682);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        WebKuJiaLeFragment$9.dispatchClick((WebKuJiaLeFragment$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
