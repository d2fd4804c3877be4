/*
 * Closure an around advice proceeds through for a WebEnterActivity click. run forwards the
 * captured activity, view and join point to the activity's static onClickAdvice and returns null.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebEnterActivityClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebEnterActivityClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result ends the call early. Otherwise the state array must hold
        // activity, view and join point in that order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64854);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        WebEnterActivity.onClickAdvice((WebEnterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
