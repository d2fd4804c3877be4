/*
 * Wraps one call to WebKuJiaLeFragment$9.openOtherInfo as an AspectJ around-closure: the
 * constructor stores the four captured arguments as state, and run unpacks them in order and
 * invokes the method, unless PatchProxy supplies a replacement result first.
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
public class KuJiaLeFragmentInvokeFirstContextAction extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeFirstContextAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy result reports isSupported, its result is returned and the call below
        // never runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42683);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        WebKuJiaLeFragment$9.openOtherInfo((WebKuJiaLeFragment$9) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
