/*
 * Carries a submit click through the around advice of the click interceptor: when the advice
 * proceeds, run unpacks the saved state and calls ReportSubmitClickListener.onClickInternal.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 防止连续点击 closure<br>
 */
public class ReportSubmitClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportSubmitClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 41455);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state order, listener then view then join point, must match the array built in
        // ReportSubmitClickListener.onClick or these casts fail.
        ReportSubmitClickListener.onClickInternal((ReportSubmitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
