/*
 * Wraps a deferred call to the static ModifyFragment.chooseImage so AspectJ around advice can run
 * it later: the constructor hands the packed state array to AroundClosure, and run reads the
 * fragment, view model, activity and join point back from slots 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyFragmentActivityClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyFragmentActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56727);
        // When the PatchProxy result reports isSupported, its value is returned and chooseImage is
        // skipped.
        if (result.isSupported) {
            return result.result;
        }
        // The casts fail if the caller packs the slots in another order; args goes only to
        // PatchProxy, never to chooseImage, and run always returns null otherwise.
        ModifyFragment.chooseImage((ModifyFragment) this.state[0], (ModifyViewModel) this.state[1], (Activity) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }

}
