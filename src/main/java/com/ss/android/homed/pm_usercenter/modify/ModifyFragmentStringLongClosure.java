/*
 * Wraps a deferred call to the static ModifyFragment.submitWithType for AspectJ around advice: run
 * reads five state slots, fragment, view model, String, the slot 3 value passed through b.a, and
 * the join point, then makes the call.
 */
package com.ss.android.homed.pm_usercenter.modify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import org.aspectj.a.a.b;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyFragmentStringLongClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyFragmentStringLongClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56726);
        // A supported PatchProxy result is returned in place of the call.
        if (result.isSupported) {
            return result.result;
        }
        // Five slots are read here, so the packed array must hold them in exactly this order; args
        // is only forwarded to PatchProxy.
        ModifyFragment.submitWithType((ModifyFragment) this.state[0], (ModifyViewModel) this.state[1], (String) this.state[2], b.a(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }

}
