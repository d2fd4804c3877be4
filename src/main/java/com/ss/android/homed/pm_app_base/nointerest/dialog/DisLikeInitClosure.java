/*
 * Carries the arguments of the view model's initDataHelper call through the AspectJ around advice
 * in onActivityCreated. run() casts them back, forwards them to DisLikeDialogFragment.callInit and
 * returns null.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeInitClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public DisLikeInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, patchRedirect, false, 41060);
        if (proxy.isSupported) {
            return proxy.result;
        } else {
            Object[] state = this.state;
            // Slots are fragment, view model, context and join point, in the order
            // onActivityCreated builds them.
            DisLikeDialogFragment.callInit((DisLikeDialogFragment)state[0], (DisLikeViewModel4Fragment)state[1], (Context)state[2], (JoinPoint)state[3]);
            return null;
        }
    }
}
