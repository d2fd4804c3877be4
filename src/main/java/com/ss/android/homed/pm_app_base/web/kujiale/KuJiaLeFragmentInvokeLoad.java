/*
 * Wraps one call to WebKuJiaLeFragment.start as an AspectJ around-closure whose state holds the
 * twelve captured arguments; run casts them back by position and invokes start, unless PatchProxy
 * supplies a result first.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that forwards its captured state to the woven method body.
 */
public class KuJiaLeFragmentInvokeLoad extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public KuJiaLeFragmentInvokeLoad(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 42695);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // State must hold exactly this order: fragment, view model, context, six strings, log
        // params, lifecycle, join point; a shorter array or a different type in any slot throws at
        // run time.
        WebKuJiaLeFragment.start((WebKuJiaLeFragment) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (String) state[7], (String) state[8], (ILogParams) state[9], (Lifecycle) state[10], (JoinPoint) state[11]);
        return null;
    }
}
