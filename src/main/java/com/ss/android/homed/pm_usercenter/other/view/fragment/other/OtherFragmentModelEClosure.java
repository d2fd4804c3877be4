/*
 * Around-advice closure that carries out onShareClick on the fragment held in state slot 0, after
 * PatchProxy gets the chance to return a patch result instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentModelEClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentModelEClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62820);
        if (result.isSupported) {
            return result.result;
        }
        // Anything other than an OtherFragment in slot 0 throws ClassCastException here; args
        // plays no part in the call.
        Object[] state = this.state;
        ((OtherFragment) state[0]).onShareClick();
        return null;
    }
}
