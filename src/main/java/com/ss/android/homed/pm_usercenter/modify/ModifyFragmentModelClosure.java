/*
 * Wraps a deferred call to the static ModifyFragment.bindData for AspectJ around advice: the
 * constructor stores the packed state array through AroundClosure, and run casts slots 0 to 3 back
 * to fragment, view model, IDataBinder and join point before making the call.
 */
package com.ss.android.homed.pm_usercenter.modify;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyFragmentModelClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyFragmentModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56725);
        // When the PatchProxy result reports isSupported, its value is returned and bindData never
        // runs.
        if (result.isSupported) {
            return result.result;
        }
        // Slot order must match the caller's packing or a cast throws ClassCastException; args
        // only reaches PatchProxy, and the normal path returns null.
        ModifyFragment.bindData((ModifyFragment) this.state[0], (ModifyViewModel) this.state[1], (IDataBinder) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }

}
