/*
 * Lets the AspectJ around advice in DisLikeDialogFragment.onCoverClick reach the view model's
 * bindData call. The constructor keeps that call's arguments, and run() unpacks them and forwards
 * them to DisLikeDialogFragment.callBindData.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeBindDataClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public DisLikeBindDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, patchRedirect, false, 41062);
        if (proxy.isSupported) {
            return proxy.result;
        } else {
            Object[] state = this.state;
            // Slots follow the array built in onCoverClick: fragment, view model, adapter as data
            // callback, join point. A different order fails these casts.
            DisLikeDialogFragment.callBindData((DisLikeDialogFragment)state[0], (DisLikeViewModel4Fragment)state[1], (DataCallback)state[2], (JoinPoint)state[3]);
            return null;
        }
    }
}
