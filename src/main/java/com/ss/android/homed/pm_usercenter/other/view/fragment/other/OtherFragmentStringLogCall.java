/*
 * AspectJ around-closure that calls sendLog on the OtherFragment in state slot 0 with the String
 * in slot 3 and the ILogParams in slot 4.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentStringLogCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentStringLogCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch hook returns its result directly, and sendLog is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62832);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 1 and 2 are not read; the casts rely on the layout the state array was built with.
        Object[] state = this.state;
        ((OtherFragment) state[0]).sendLog((String) state[3], (ILogParams) state[4]);
        return null;
    }
}
