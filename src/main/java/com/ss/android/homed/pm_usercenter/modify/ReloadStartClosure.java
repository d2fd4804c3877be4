/*
 * Lets around advice run the error-retry restart. run reads the retry listener, view model,
 * context and join point from the state array, in that order, and passes them to
 * ModifyRetryListener.reloadStart, which initializes the view model.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadStartClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports isSupported, its result is returned and reloadStart is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56716);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The casts depend on onErrorRetry packing the state array in exactly this order.
        ModifyRetryListener.reloadStart((ModifyRetryListener) state[0], (ModifyViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }

    public ReloadStartClosure(Object[] args) {
        super(args);
    }
}
