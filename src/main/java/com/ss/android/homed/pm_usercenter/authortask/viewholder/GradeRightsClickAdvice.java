/*
 * Wraps a GradeRightsClickListener click in an AspectJ around-closure. The constructor's state
 * array holds the listener, the view and the join point in that order, and run unpacks it by those
 * positions to call handleClick. An around advice therefore decides when the click body runs.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeRightsClickAdvice extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public GradeRightsClickAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // A supported PatchProxy result replaces the whole body, and run returns that value
        // without calling handleClick.
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{objects}, this, quickRedirect, false, 52292);
        if (changeResult.isSupported) {
            return changeResult.result;
        }
        Object[] states = this.state;
        GradeRightsClickListener.handleClick((GradeRightsClickListener) states[0], (View) states[1], (JoinPoint) states[2]);
        return null;
    }
}
