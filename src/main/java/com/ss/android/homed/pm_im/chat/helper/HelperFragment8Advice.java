/*
 * AspectJ closure that carries out a join point caught by around advice. run takes the
 * HelperFragment$8 instance, the HelperViewModel4Fragment and the JoinPoint stored in state,
 * passes them to HelperFragment$8.refreshAdvice and returns null.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelperFragment8Advice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public HelperFragment8Advice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy marks the call as supported, its result is returned in place of this body
        // and state is never read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 46229);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        HelperFragment$8.refreshAdvice((HelperFragment$8) state[0], (HelperViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
