/*
 * Wraps a deferred reason selection in the dislike dialog so AspectJ around-advice can run it
 * later; run forwards the stored state to DisLikeDialogFragment.callOnClickItem and returns null
 * unless the patch proxy supplies a result.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisLikeDialogShowClosure extends AroundClosure
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public DisLikeDialogShowClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 41064);
        if (result.isSupported) {
            return result.result;
        }
        // Expected state layout is fragment, DisLikeViewModel4Fragment, Activity,
        // DisLikeDataHelper.UINoInterest and JoinPoint at indices 0 to 4; any other order throws
        // ClassCastException.
        Object[] objArr2 = this.state;
        DisLikeDialogFragment.callOnClickItem((DisLikeDialogFragment) objArr2[0], (DisLikeViewModel4Fragment) objArr2[1], (Activity) objArr2[2], (DisLikeDataHelper.UINoInterest) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
