/*
 * Wraps a deferred dialog click so AspectJ around-advice can run it later; run unpacks the stored
 * state array and forwards it to DisLikeDialogFragment.callOnClick, returning null unless the
 * patch proxy supplies a result.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeDialogClickClosure extends AroundClosure
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public DisLikeDialogClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 41063);
        if (result.isSupported) {
            return result.result;
        }
        // state must hold the fragment, the clicked View and the JoinPoint at indices 0, 1 and 2,
        // in that order, or the casts throw ClassCastException.
        Object[] objArr2 = this.state;
        DisLikeDialogFragment.callOnClick((DisLikeDialogFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
