/*
 * Wraps one call to WebKuJiaLeFragment.handleAction as an AspectJ around-closure, passing the
 * fragment, its view model, an AppInfoProvider array and the join point that were stored as state
 * when the closure was built.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that forwards its captured state to the woven method body.
 */
public class KuJiaLeFragmentInvokeShare extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeShare(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as is and replaces the handleAction call;
        // otherwise run returns null.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42696);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        WebKuJiaLeFragment.handleAction((WebKuJiaLeFragment) state[0], (WebKuJiaLeFragmentViewModel) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
