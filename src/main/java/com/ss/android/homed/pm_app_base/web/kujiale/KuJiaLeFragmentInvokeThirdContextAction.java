/*
 * Wraps one call to WebKuJiaLeFragment$9.openCaseDetailPage as an AspectJ around-closure; run
 * reads the four values captured at construction and forwards them, unless PatchProxy already
 * yields a result.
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
public class KuJiaLeFragmentInvokeThirdContextAction extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeThirdContextAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42686);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // The result of openCaseDetailPage is not passed on: run returns null after it.
        WebKuJiaLeFragment$9.openCaseDetailPage((WebKuJiaLeFragment$9) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
