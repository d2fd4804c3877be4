/*
 * Forwards to WebKuJiaLeFragment$9.share using a four-element state array: the
 * WebKuJiaLeFragment$9 instance, a WebKuJiaLeFragmentViewModel, a Context and the join point, in
 * that order. Whoever builds the array must keep that layout. run returns null, or the patch
 * proxy's result when it reports the call as supported.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentSetupClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentSetupClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 42681);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        WebKuJiaLeFragment$9.share((WebKuJiaLeFragment$9) state[0], (WebKuJiaLeFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
