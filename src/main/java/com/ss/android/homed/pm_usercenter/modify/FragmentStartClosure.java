/*
 * Lets around advice run the fragment's first view model start. run reads four state slots in a
 * fixed order (fragment, view model, context, join point) and passes them to
 * ModifyFragment.startViewModel, which initializes the view model.
 */
package com.ss.android.homed.pm_usercenter.modify;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.viewmodel.ModifyViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStartClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports isSupported, its result replaces the call and startViewModel never
        // runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56722);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The casts depend on onActivityCreated packing the state array in exactly this order.
        ModifyFragment.startViewModel((ModifyFragment) state[0], (ModifyViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }

    public FragmentStartClosure(Object[] args) {
        super(args);
    }
}
