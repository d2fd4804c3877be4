/*
 * Forwards an intercepted click to DecorationWriteFragment$9.adviceOnClick with the target object,
 * the clicked View and the join point from the closure state, after a hotfix patch gets the first
 * chance.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice4 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice4(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47158);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        // Unlike the view-model advices in this package, slot 1 holds a View, so the layout is
        // target, view, join point.
        DecorationWriteFragment$9.adviceOnClick((DecorationWriteFragment$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
