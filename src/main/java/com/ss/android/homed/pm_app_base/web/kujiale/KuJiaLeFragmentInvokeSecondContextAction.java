/*
 * Wraps one call to WebKuJiaLeFragment$9.openFreeContact as an AspectJ around-closure: the
 * constructor keeps the captured arguments as state, and run invokes the method with them unless
 * PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that forwards its captured state to the woven method body.
 */
public class KuJiaLeFragmentInvokeSecondContextAction extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeSecondContextAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42684);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Slots 0 to 3 must be the $9 instance, view model, context and join point, in that order,
        // or the casts fail.
        WebKuJiaLeFragment$9.openFreeContact((WebKuJiaLeFragment$9) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
