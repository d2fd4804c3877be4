/*
 * Carries the arguments of the view model's start call through the AspectJ around advice in
 * onActivityCreated. run() casts them back, forwards them to DisLikeDialogFragment.callStart and
 * returns null.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeStartClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public DisLikeStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, patchRedirect, false, 41061);
        if (proxy.isSupported) {
            return proxy.result;
        } else {
            Object[] state = this.state;
            // Slots are fragment, view model, saved state, group id, previous page (passed as
            // fromId), page id and join point, in the order onActivityCreated builds them.
            DisLikeDialogFragment.callStart((DisLikeDialogFragment)state[0], (DisLikeViewModel4Fragment)state[1], (Bundle)state[2], (String)state[3], (String)state[4], (String)state[5], (JoinPoint)state[6]);
            return null;
        }
    }
}
