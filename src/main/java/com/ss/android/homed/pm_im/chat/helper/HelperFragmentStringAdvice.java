/*
 * AspectJ closure whose run saves the String stored at state[2] as a draft through the
 * HelperViewModel4Fragment at state[1], then returns null.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelperFragmentStringAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public HelperFragmentStringAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy returns a supported result, that result is returned instead and no draft
        // is saved.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 46286);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).saveDraft((String) state[2]);
        return null;
    }
}
