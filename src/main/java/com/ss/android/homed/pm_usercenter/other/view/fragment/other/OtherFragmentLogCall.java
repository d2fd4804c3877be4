/*
 * AspectJ around-closure that calls onRelatedClick on the OtherViewModel4Fragment in state slot 1,
 * passing the Context from slot 2 and the ILogParams from slot 3.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentLogCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentLogCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook runs before anything else; a supported result is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62826);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The incoming args are ignored; only the captured state is used.
        ((OtherViewModel4Fragment) state[1]).onRelatedClick((Context) state[2], (ILogParams) state[3]);
        // The closure result is null after the forwarded call, whatever onRelatedClick does.
        return null;
    }
}
