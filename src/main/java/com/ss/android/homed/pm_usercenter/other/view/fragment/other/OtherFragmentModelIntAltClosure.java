/*
 * Around-advice closure that calls showTip on the fragment in state slot 0 with an int unboxed
 * from slot 2, unless PatchProxy reports that a patch handles the call.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OtherFragmentModelIntAltClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentModelIntAltClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A loaded hotfix patch may take over this call
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62815);
        if (result.isSupported) {
            return result.result;
        }
        // Conversions.intValue turns a boxed Number into an int and a null slot into 0, so an
        // empty slot 2 calls showTip(0) rather than failing.
        Object[] state = this.state;
        ((OtherFragment) state[0]).showTip(Conversions.intValue(state[2]));
        return null;
    }
}
