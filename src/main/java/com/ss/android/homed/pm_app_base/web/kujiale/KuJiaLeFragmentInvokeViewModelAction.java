/*
 * Wraps one call to WebKuJiaLeFragment$9.favorThreeDimenCase as an AspectJ around-closure; unlike
 * the context actions, its state has three slots with no Context: the $9 instance, the view model
 * and the join point.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that forwards its captured state to the woven method body.
 */
public class KuJiaLeFragmentInvokeViewModelAction extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeViewModelAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports isSupported its result is returned and favorThreeDimenCase is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42685);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        WebKuJiaLeFragment$9.favorThreeDimenCase((WebKuJiaLeFragment$9) state[0], (WebKuJiaLeFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
