/*
 * Packages one click on a CookieActivity as an AspectJ around-closure: the state array captured at
 * construction holds the activity, the clicked view and the join point. When the advice proceeds,
 * run passes these three, in that order, to CookieActivity.onClickAdvice.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CookieActivityClickAdvice extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CookieActivityClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64802);
        if (result.isSupported) {
            return result.result;
        }

        // The args given to run are ignored, and only the captured state is used; a different slot
        // order would fail the casts.
        Object[] state = this.state;
        CookieActivity.onClickAdvice(((CookieActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));

        return null;
    }
}
