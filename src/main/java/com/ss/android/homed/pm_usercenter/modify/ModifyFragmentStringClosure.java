/*
 * Wraps a deferred call to the static ModifyFragment.onChooseFinish for AspectJ around advice: run
 * casts state slots 0 to 3 back to fragment, view model, String and join point and makes the call.
 */
package com.ss.android.homed.pm_usercenter.modify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyFragmentStringClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyFragmentStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56724);
        // A supported PatchProxy result is returned in place of the call.
        if (result.isSupported) {
            return result.result;
        }
        // A null in slot 2 passes through the String cast unchanged; args is only forwarded to
        // PatchProxy, and the normal path returns null.
        ModifyFragment.onChooseFinish((ModifyFragment) this.state[0], (ModifyViewModel) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }

}
